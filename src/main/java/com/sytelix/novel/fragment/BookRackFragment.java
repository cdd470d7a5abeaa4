/*
 * Shows the user's bookshelf as a list or a three-column grid of books and folders, using the
 * presenter's network calls with the local BookRackRepository cache as a fallback. init picks the
 * layout from the BOOK_RACK_LIST_MODE preference, starts loading through presenter.getHost, and
 * subscribes to RxBus events that reload the shelf, switch tabs or move a book.
 * getMybookRackListSuccess marks server results with new-chapter flags and last-read times from
 * SourceRepository and BookRepository, caches them, then sorts them with readSortList. The error
 * callback rebuilds the same list from the cache. Folder and book edits from the adapter open
 * dialogs that send their confirmations to the presenter, and the matching success callbacks
 * update bookList and the cache.
 */
package com.sytelix.novel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.MainActivity;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.MyBookRackAdapter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.NoticeBean;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.GotoBookCity;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.event.SelectBookPosition;
import com.sytelix.novel.event.TestEvent;
import com.sytelix.novel.interfaces.BookRackView;
import com.sytelix.novel.listener.BookRackPopupWindowOnclickListener;
import com.sytelix.novel.listener.OnCreateFolderDialogClickListener;
import com.sytelix.novel.listener.OnDialogClickListener;
import com.sytelix.novel.listener.OnEditBookRackBookListener;
import com.sytelix.novel.listener.OnEditBookRackFolderListener;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.presenter.BookRackPresenter;
import com.sytelix.novel.ui.EditBookRackActivity;
import com.sytelix.novel.ui.FeedBackActivity;
import com.sytelix.novel.ui.LocalDownlaodActivity;
import com.sytelix.novel.ui.NoticeListActivity;
import com.sytelix.novel.ui.ReadRecordActivity;
import com.sytelix.novel.ui.SearchActivity;
import com.sytelix.novel.ui.WebViewActivity;
import com.sytelix.novel.util.GlideUtil;
import com.sytelix.novel.view.EmptyRecyclerView;
import com.sytelix.novel.widget.BookRackPopupWindow;
import com.sytelix.novel.widget.BookRackTipsDialog;
import com.sytelix.novel.widget.RenameFolderDialog;
import com.sytelix.novel.widget.SelectFloderDialog;
import com.sytelix.novel.widget.TextSwitchView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.raphets.roundimageview.RoundImageView;

/**
 * Serves as the presenter's view callback and as the adapter's listener for folder edits, book
 * edits and item clicks, so every position handed to these callbacks indexes the same bookList the
 * adapter shows.
 */
public class BookRackFragment extends BaseFragment<BookRackView, BookRackPresenter> implements BookRackView, OnEditBookRackFolderListener, OnEditBookRackBookListener, MyBookRackAdapter.OnViewClick {

    @BindView(R.id.ib_search)
    ImageButton ibSearch;
    @BindView(R.id.ib_more)
    ImageButton ibMore;
    /**
     * Kept as a field so that updateFolderNameSuccess can dismiss the dialog that renameGroup
     * opened once the presenter reports the rename.
     */
    private RenameFolderDialog renameFolderDialog;
    private LinearLayoutManager layoutManager;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;
    @BindView(R.id.ll_book_rack_empty)
    LinearLayout llBookRackEmpty;
    @BindView(R.id.tv_go_city)
    TextView tvGoCity;
    @BindView(R.id.iv_recommend_img)
    RoundImageView ivRecommendImg;
    @BindView(R.id.tv_recommend_title)
    TextView tvRecommendTitle;
    @BindView(R.id.tv_recommend_desc)
    TextView tvRecommendDesc;
    @BindView(R.id.tv_add_book_rack)
    TextView tvAddBookRack;
    @BindView(R.id.card_recommend)
    CardView cardRecommend;
    @BindView(R.id.ib_message)
    ImageButton ibMessage;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice)
    TextSwitchView tvNotice;

    /**
     * Shelf entries in display order. The list is passed to every adapter built by setListAdapter
     * or setGridAdapter, and adapter positions index into it, so each change here is followed by a
     * notify call.
     */
    private List<NewBookRackBean> bookList = new ArrayList<>();
    /**
     * Holds at most the one recommendation shown on the card; the add-to-shelf button reads its
     * first element.
     */
    private List<BookRecommendBean> bookRecommendBeanList = new ArrayList<>();
    private MyBookRackAdapter myBookRackAdapter;
    private static int folderCoverCount = 4;
    /**
     * Scratch value shared across folders: reset to zero for each folder, then raised to the
     * newest BookRecordBean time among that folder's books.
     */
    private long folderLastTime;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_rack;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Mode 0 selects the list layout; any other stored value selects the grid.
        if (PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE") == 0) {
            setListAdapter();
        } else {
            setGridAdapter();
        }
        showFragmentLoading();
        // Loading starts from a host lookup, and every reload path below repeats this call after
        // showing the loading state.
        presenter.getHost();

        // Each subscription is bound to the fragment lifecycle through bindToLifecycle, so its
        // handler stops receiving events when that lifecycle ends.
        RxBus.getDefault().toObservable(RefreshRBookRack.class)
                .compose(this.<RefreshRBookRack>bindToLifecycle())
                .subscribe(new RxBusSubscriber<RefreshRBookRack>() {
                    @Override
                    public void receive(RefreshRBookRack refreshRBookRack) {
                        // The list is cleared before the adapter is rebuilt, so the shelf shows
                        // blank until new data arrives instead of showing stale rows.
                        bookList.clear();
                        if (PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE") == 0) {
                            setListAdapter();
                        } else {
                            setGridAdapter();
                        }
                        Log.i("resp", "刷新");
                        showFragmentLoading();
                        presenter.getHost();
                    }
                });

        // Switches MainActivity to tab index 1, the same target as the empty-shelf view and the
        // go-to-city link.
        RxBus.getDefault().toObservable(GotoBookCity.class)
                .compose(this.<GotoBookCity>bindToLifecycle())
                .subscribe(new RxBusSubscriber<GotoBookCity>() {
                    @Override
                    public void receive(GotoBookCity gotoBookCity) {
                        ((MainActivity) getActivity()).setTab(1);
                    }
                });

        RxBus.getDefault().toObservable(SelectBookPosition.class)
                .compose(this.<SelectBookPosition>bindToLifecycle())
                .subscribe(new RxBusSubscriber<SelectBookPosition>() {
                    @Override
                    public void receive(SelectBookPosition selectBookPosition) {
                        // The move only happens when read-time sorting is enabled; see
                        // moveToPosition.
                        moveToPosition(selectBookPosition.getPosition());
                    }
                });

        RxBus.getDefault().toObservable(TestEvent.class)
                .compose(this.<TestEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<TestEvent>() {
                    @Override
                    public void receive(TestEvent testEvent) {
                        // Overwrites the static Urls.HOST with a fixed address and then repeats
                        // the host lookup.
                        Urls.HOST = "http://hosts.example:19527/api/hosts";
                        presenter.getHost();
                    }
                });

        // Pull-to-refresh runs the same reset as the RefreshRBookRack event: clear the list,
        // rebuild the adapter for the current mode, show loading, fetch the host.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                bookList.clear();
                if (PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE") == 0) {
                    setListAdapter();
                } else {
                    setGridAdapter();
                }
                Log.i("resp", "刷新");
                showFragmentLoading();
                presenter.getHost();
            }
        });
    }

    /**
     * 阅读时间排序
     */
    private void readSortList() {

        // Collections.sort is stable, so the read-time order from this pass survives the
        // pinned-first sort below among entries with equal top timestamps. For example, tops 0, 0,
        // 5 with read times 10, 30, 20 become 30, 20, 10 here, and the next pass gives the pinned
        // entry (read 20) first, then 30, then 10.
        if (PreferencesHelper.getBooleanData("SORT_READ_TIME")) {
            Collections.sort(bookList, new Comparator<NewBookRackBean>() {
                @Override
                public int compare(NewBookRackBean o1, NewBookRackBean o2) {
                    return Long.compare(o2.getLast_read_timestamp(), o1.getLast_read_timestamp());
                }
            });
        }

        // This pass always runs. Larger top timestamps come first, so the most recently pinned
        // entry leads and unpinned entries (top 0) follow.
        Collections.sort(bookList, new Comparator<NewBookRackBean>() {
            @Override
            public int compare(NewBookRackBean o1, NewBookRackBean o2) {
                return Long.compare(o2.getTop_at_timestamp(), o1.getTop_at_timestamp());
            }
        });

        myBookRackAdapter.notifyDataSetChanged();
        // An empty shelf hides the list and the go-to-city link and shows the empty view, which
        // itself switches to tab 1 when tapped.
        if (bookList.size() <= 0) {
            llBookRackEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            tvGoCity.setVisibility(View.GONE);
        } else {
            llBookRackEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            tvGoCity.setVisibility(View.VISIBLE);
        }
    }

    private void setListAdapter() {
        // Each call creates a new adapter over the same bookList and registers this fragment again
        // as its folder and book listener, so mode switches and refreshes can simply call it
        // again.
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        myBookRackAdapter = new MyBookRackAdapter(getActivity(), bookList, this);
        recyclerView.setAdapter(myBookRackAdapter);
        myBookRackAdapter.setEditBookRackFolderListener(this);
        myBookRackAdapter.setEditBookRackBookListener(this);
    }

    @Override
    protected BookRackPresenter createPresenter() {
        return new BookRackPresenter();
    }

    @Override
    public void getMybookRackListSuccess(BaseData<List<NewBookRackBean>> list) {
        swipeRefresh.setRefreshing(false);
        // The list is filled only after the loop, so readSortList sees each entry with its final
        // cid, flag and read time.
        bookList.clear();

        for (NewBookRackBean newBookRackBean : list.data) {
            if (newBookRackBean.isIs_folder()) {
                // The cid suffix separates folders (_0, keyed by folder id) from books (_1, keyed
                // by novel id). For example, folder 12 becomes 12_0 and book 12 becomes 12_1, so
                // the two id spaces never collide.
                newBookRackBean.setCid(newBookRackBean.getBookcase_folder_id() + "_0");
                folderLastTime = 0;
                for (NewBookRackBean.BookcasesBean bookcasesBean : newBookRackBean.getBookcases()) {
                    SourceBean history = SourceRepository.getInstance().getSource(bookcasesBean.getSource_novel_id());
                    // The flag is reset for each book, and the loop breaks on the first book whose
                    // cached last chapter name is empty or differs from the server's, so it ends
                    // true exactly when some book in the folder qualifies. The break also ends the
                    // read-time scan, so folderLastTime covers only the books before that one.
                    newBookRackBean.setNewChapter(false);
                    if (history != null && (TextUtils.isEmpty(history.getLast_chapter_name()) || !history.getLast_chapter_name().equals(bookcasesBean.getSource().getLast_chapter_name()))) {
                        newBookRackBean.setNewChapter(true);
                        break;
                    }

                    BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord("" + bookcasesBean.getSource_novel_id());
                    if (bookRecordBean != null && folderLastTime < bookRecordBean.getTime()) {
                        folderLastTime = bookRecordBean.getTime();
                    }
                }

                // A folder's read time is the newest read time among the books scanned, or 0 when
                // none of them has a reading record.
                newBookRackBean.setLast_read_timestamp(folderLastTime);

            } else {
                newBookRackBean.setCid(newBookRackBean.getSource_novel_id() + "_1");
                SourceBean history = SourceRepository.getInstance().getSource(newBookRackBean.getSource_novel_id());
                newBookRackBean.setNewChapter(false);
                // This uses the same rule as for folders: a book with no SourceRepository entry is
                // never flagged, while an entry with an empty chapter name always is.
                if (history != null && (TextUtils.isEmpty(history.getLast_chapter_name()) || !history.getLast_chapter_name().equals(newBookRackBean.getSource().getLast_chapter_name()))) {
                    newBookRackBean.setNewChapter(true);
                }

                BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord("" + newBookRackBean.getSource_novel_id());
                // Without a reading record, the bean keeps whatever last_read_timestamp it arrived
                // with.
                if (bookRecordBean != null) {
                    newBookRackBean.setLast_read_timestamp(bookRecordBean.getTime());
                }
            }

            // Every annotated entry is written to the local repository, which
            // getMybookRackListError reads back when the request fails.
            BookRackRepository.getInstance().saveNewBookRack(newBookRackBean);
        }

        bookList.addAll(list.data);
        readSortList();
    }

    /**
     * 网络错误 查询数据库 {@link NewBookRackBean}
     */
    @Override
    public void getMybookRackListError() {
        hideLoading();
        swipeRefresh.setRefreshing(false);
        bookList.clear();

        // Falls back to the stored shelf. A null or empty result leaves the list empty, and
        // readSortList then shows the empty view.
        List<NewBookRackBean> newBookRack = BookRackRepository.getInstance().getNewBookRack();
        if (newBookRack != null && newBookRack.size() != 0) {
            bookList.addAll(newBookRack);
        }

        // Only read times are set here, using the same newest-book rule for folders as the success
        // path; cids and new-chapter flags are not touched.
        for (NewBookRackBean newBookRackBean : bookList) {
            if (newBookRackBean.isIs_folder()) {
                folderLastTime = 0;
                for (NewBookRackBean.BookcasesBean bookcasesBean : newBookRackBean.getBookcases()) {
                    BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord("" + bookcasesBean.getSource_novel_id());
                    if (bookRecordBean != null && folderLastTime < bookRecordBean.getTime()) {
                        folderLastTime = bookRecordBean.getTime();
                    }
                }

                newBookRackBean.setLast_read_timestamp(folderLastTime);

            } else {
                BookRecordBean bookRecordBean = BookRepository.getInstance().getBookRecord("" + newBookRackBean.getSource_novel_id());
                if (bookRecordBean != null) {
                    newBookRackBean.setLast_read_timestamp(bookRecordBean.getTime());
                }
            }
        }

        readSortList();
    }

    @Override
    public void getRecommendSuccess(BaseData<List<BookRecommendBean>> list) {
        // Only the first recommendation is kept and shown. A null or empty result leaves both the
        // card and the stored recommendation as they were.
        if (list.data != null && list.data.size() > 0) {
            bookRecommendBeanList.clear();
            bookRecommendBeanList.add(list.data.get(0));

            cardRecommend.setVisibility(View.VISIBLE);
            tvRecommendTitle.setText(list.data.get(0).getTitle());
            tvRecommendDesc.setText(list.data.get(0).getDesc());
            GlideUtil.loadImage(getViewContext(), list.data.get(0).getCover(), ivRecommendImg);
        }
    }

    @OnClick({R.id.ib_more, R.id.ib_search, R.id.ll_book_rack_empty, R.id.tv_add_book_rack, R.id.ib_message,R.id.rl_notice, R.id.tv_go_city, R.id.tv_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_message:
                // Opens the feedback detail page and hides the reply badge at once, without
                // waiting for another user-info result.
                startActivity(WebViewActivity.getLaunchIntent(getActivity(), getResources().getString(R.string.history_feedback), Urls.BASE_BOOK_INFO_URL + "/h5/feed-back/detail"));
                ibMessage.setVisibility(View.GONE);
                break;
            case R.id.ib_more:
                showMoreWindow(view);
                break;
            case R.id.ib_search:
                startActivity(SearchActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.ll_book_rack_empty:
                ((MainActivity) getActivity()).setTab(1);
                break;
            case R.id.rl_notice:
                startActivity(new Intent(getActivity(), NoticeListActivity.class));
                break;
            case R.id.tv_go_city:
                ((MainActivity) getActivity()).setTab(1);
                break;
            case R.id.tv_add_book_rack:
                // Uses the single recommendation stored by getRecommendSuccess, the only place
                // that makes the recommendation card visible.
                presenter.addBookRack(bookRecommendBeanList.get(0).getSource_novel_id());
                break;
            case R.id.tv_change:
                // Requests recommendations again; a non-empty result replaces the card's title,
                // description and cover.
                presenter.getRecommend();
                break;
            default:
                break;
        }
    }

    /**
     * 更多 菜单
     *
     * @param view
     */
    private void showMoreWindow(View view) {
        BookRackPopupWindow popupWindow = new BookRackPopupWindow(getActivity());
        popupWindow.showAsDropDown(view);
        popupWindow.setOnPopupWindowOnclickListener(new BookRackPopupWindowOnclickListener() {
            @Override
            public void onBatchEditClick() {
                // The edit screen receives bookList in its current sorted order.
                startActivity(EditBookRackActivity.getLaunchIntent(getActivity(), bookList));
            }

            @Override
            public void onListModeClick() {
                // The old value decides the switch: 0 (list) is saved as 1 and rebuilt as a grid,
                // and any other value is saved as 0 and rebuilt as a list.
                int mode = PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE");
                PreferencesHelper.saveIntData("BOOK_RACK_LIST_MODE", mode == 0 ? 1 : 0);
                if (mode == 0) {
                    setGridAdapter();
                } else {
                    setListAdapter();
                }
            }

            @Override
            public void onFeedBackClick() {
                startActivity(FeedBackActivity.getLaunchIntent(getActivity(), "shelf", "", "", ""));
            }

            @Override
            public void onReadHistoryClick() {
                startActivity(ReadRecordActivity.getLaunchIntent(getActivity()));
            }

            @Override
            public void onMyDownloadClick() {
                startActivity(LocalDownlaodActivity.getLaunchIntent(getActivity()));
            }

            @Override
            public void onUpdateTimeSortClick() {
                // Re-sorts the current list using whatever SORT_READ_TIME holds now, without
                // fetching anything.
                readSortList();
            }
        });
    }

    private void setGridAdapter() {
        // Three columns per row; otherwise the setup is the same as in setListAdapter.
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);
        myBookRackAdapter = new MyBookRackAdapter(getActivity(), bookList, this);
        recyclerView.setAdapter(myBookRackAdapter);
        myBookRackAdapter.setEditBookRackFolderListener(this);
        myBookRackAdapter.setEditBookRackBookListener(this);
    }

    @Override
    public void renameGroup(final int position) {
        renameFolderDialog = new RenameFolderDialog(getActivity(), "\u91cd\u547d\u540d\u5206\u7ec4");
        renameFolderDialog.show();
        renameFolderDialog.setOnDialogClickListener(new OnCreateFolderDialogClickListener() {
            @Override
            public void confirm(String name) {
                // The position captured when the dialog opened is passed through the presenter and
                // comes back to updateFolderNameSuccess.
                presenter.updateFolder(bookList.get(position).getBookcase_folder_id(), name, position);
            }

            @Override
            public void cancel() {
            }
        });
    }

    @Override
    public void updateFolderNameSuccess(String name, int position) {
        // Renames only the in-memory entry; the repository copy is not rewritten here.
        bookList.get(position).setName(name);
        ToastMgr.show("\u4fee\u6539\u6210\u529f");
        renameFolderDialog.dismiss();
        myBookRackAdapter.notifyDataSetChanged();
    }

    @Override
    public void disbandGroup(final int position) {
        BookRackTipsDialog dialog = new BookRackTipsDialog(getActivity(), "\u89e3\u6563\u5206\u7ec4\u540e\uff0c\u672c\u5206\u7ec4\u5185\u7684\u4e66\u7c4d\u5c06\u5f52\u4e3a\u672a\u5206\u7ec4", "\u89e3\u6563\u5206\u7ec4");
        dialog.show();
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void confirm() {
                presenter.disbandGroup(bookList.get(position).getBookcase_folder_id(), position);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void disbandGroupSuccess(final int position) {
        // Removes the folder from the repository, then clears the shelf and reloads it from the
        // server instead of adjusting positions locally.
        BookRackRepository.getInstance().deleteBookRackToIndex(bookList.get(position));
        bookList.clear();
        myBookRackAdapter.notifyDataSetChanged();
        presenter.getMybookRackList();
    }

    @Override
    public void goTop(final int position) {
        // The local top timestamp is set before the request, so later readSortList calls already
        // place this entry first; bookGoTopSeccess does nothing.
        bookList.get(position).setTop_at_timestamp(System.currentTimeMillis());
        presenter.bookGoTop(bookList.get(position).getSource_novel_id(), position);
        // Moves the entry to index 0 and rebinds positions 0 through the old position. For
        // example, position 3 gives notifyItemMoved(3, 0) and notifyItemRangeChanged(0, 4).
        bookList.add(0, bookList.remove(position));
        myBookRackAdapter.notifyItemMoved(position, 0);
        myBookRackAdapter.notifyItemRangeChanged(Math.min(position, 0), Math.abs(position - 0) + 1);
    }

    @Override
    public void bookGoTopSeccess(int sourceNovelId, int position) {
    }

    @Override
    public void getNoticeSuccess(BaseData<List<NoticeBean>> list) {
        // The notice bar is shown only when there is at least one notice, and the switcher gets a
        // still time of 3000 per item.
        if (list.data.size() > 0) {
            rlNotice.setVisibility(View.VISIBLE);
            tvNotice.setResources(list.data);
            tvNotice.setTextStillTime(3000);
        }
    }

    @Override
    public void getUserInfoOrMessageSuccess(UserInfo data) {
        if (data.isHas_new_reply()) {
            ibMessage.setVisibility(View.VISIBLE);
        } else {
            ibMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void moveGroup(int position) {
        // The folder dialog receives the whole bean; nothing here refreshes the shelf after a
        // move.
        SelectFloderDialog dialog = new SelectFloderDialog(getActivity(), bookList.get(position));
        dialog.show();
    }

    @Override
    public void deleteBook(final int position) {
        BookRackTipsDialog dialog = new BookRackTipsDialog(getActivity(), "\u79fb\u51fa\u4e66\u67b6\u540e\uff0c\u8be5\u672c\u4e66\u4ece\u4e66\u67b6\u5220\u9664", "\u79fb\u51fa\u4e66\u67b6");
        dialog.show();
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void confirm() {
                presenter.deleteBook(bookList.get(position).getSource_novel_id(), position);
            }

            @Override
            public void cancel() {

            }
        });
    }

    @Override
    public void deleteBookSuccess(int position) {
        // Drops the entry from both the repository and the list. The later entries shift down by
        // one, so a full notify is used.
        BookRackRepository.getInstance().deleteBookRackToIndex(bookList.get(position));
        bookList.remove(position);
        myBookRackAdapter.notifyDataSetChanged();
    }

    @Override
    public void onViewClick(boolean isShow, int position) {
        // Pinned entries (top timestamp above 0) keep their place. Only unpinned entries are
        // moved, so the entry being moved is never counted among the pinned ones in
        // moveToPosition.
        if (bookList.get(position).getTop_at_timestamp() <= 0) {
            moveToPosition(position);
        }
    }

    private void moveToPosition(int position) {
        // Active only under read-time sorting. The entry goes where a most recently read book
        // sorts, right after all pinned entries. For example, with 2 pinned entries and position
        // 5, addIndex is 2, the entry moves from 5 to 2, and items 2 through 5 are rebound (range
        // start 2, count 4).
        if (PreferencesHelper.getBooleanData("SORT_READ_TIME")) {
            int addIndex = 0;
            for (NewBookRackBean newBookRackBean : bookList) {
                if (newBookRackBean.getTop_at_timestamp() > 0) {
                    addIndex++;
                }
            }
            bookList.add(addIndex, bookList.remove(position));
            myBookRackAdapter.notifyItemMoved(position, addIndex);
            myBookRackAdapter.notifyItemRangeChanged(Math.min(position, addIndex), Math.abs(position - addIndex) + 1);
        }
    }
}
