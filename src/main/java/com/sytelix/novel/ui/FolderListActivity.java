/*
 * Shows the books of one bookshelf folder in a list. The user can open a book for reading or, in
 * edit mode, select books to delete or move to another folder. The folder arrives in the launch
 * intent, and its book list feeds the adapter and every selection count. Edit mode has no flag of
 * its own: the title bar's title text reads the edit label in normal mode and the cancel label in
 * edit mode, and each click handler compares against that text. Deletions go through the
 * presenter, whose success callback updates the list and posts a bookshelf refresh on RxBus.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.FolderListItemAdapter;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.event.SelectBookPosition;
import com.sytelix.novel.interfaces.FolderListView;
import com.sytelix.novel.listener.OnDialogClickListener;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.presenter.FolderListPresenter;
import com.sytelix.novel.widget.MovveToFloderDialog;
import com.sytelix.novel.widget.NavTitleBar;
import com.sytelix.novel.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

public class FolderListActivity extends BaseActivity<FolderListView, FolderListPresenter> implements FolderListView {


    /**
     * Intent extra keys, shared by getLaunchIntent and init.
     */
    private static final String FOLDER_BEAN = "FOLDER_BEAN";
    private static final String FOLDER_POSITION = "FOLDER_POSITION";
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.ll_select_all)
    LinearLayout llSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.tv_move_to)
    TextView tvMoveTo;
    @BindView(R.id.ll_move_to)
    LinearLayout llMoveTo;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ib_select_all)
    ImageButton ibSelectAll;
    @BindView(R.id.ib_delete)
    ImageButton ibDelete;
    @BindView(R.id.ib_move_to)
    ImageButton ibMoveTo;


    /**
     * Holds the folder's books from the intent. Each bean's own select flag is the selection
     * state, and the counts are recomputed from those flags.
     */
    private List<NewBookRackBean.BookcasesBean> bookcasesBeanList;
    private FolderListItemAdapter folderListItemAdapter;

    /**
     * The number of selected books as last counted by updateSelectCount; it starts at zero for the
     * initial labels.
     */
    private int selectCountAll = 0;
    /**
     * A scratch counter for the select-all tap; it is reset to zero after each use.
     */
    private int selectCount;

    /**
     * The folder bean is read back with getSerializableExtra, so it must be Serializable.
     * folderPosition is later sent on RxBus when a book is opened.
     */
    public static Intent getLaunchIntent(Context context, int folderPosition, NewBookRackBean newBookRackBean) {

        Intent intent = new Intent();
        intent.putExtra(FOLDER_BEAN, newBookRackBean);
        intent.putExtra(FOLDER_POSITION, folderPosition);
        intent.setClass(context, FolderListActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_folder_list;
    }

    @Override
    protected FolderListPresenter createPresenter() {
        return new FolderListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.folder));
        navTitleBar.setTitleText(getResString(R.string.edit));
        NewBookRackBean bookRackBean = (NewBookRackBean) getIntent().getSerializableExtra(FOLDER_BEAN);
        // Defaults to 0 when the extra is absent.
        int folderPosition = getIntent().getIntExtra(FOLDER_POSITION, 0);
        // A missing folder extra leaves bookRackBean null, and this line then throws.
        bookcasesBeanList = bookRackBean.getBookcases();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        folderListItemAdapter = new FolderListItemAdapter(FolderListActivity.this, R.layout.item_folder_list_edit);
        recyclerView.setAdapter(folderListItemAdapter);
        folderListItemAdapter.replaceAll(bookcasesBeanList);

        folderListItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<NewBookRackBean.BookcasesBean>() {
            @Override
            public void onItemClick(View view, NewBookRackBean.BookcasesBean bean, int position) {

                // Normal mode opens the tapped book. A detail bean is built from the folder entry,
                // and the entry's source is tagged with the book id and saved in SourceRepository
                // before the reader starts.
                if (navTitleBar.getTitleTextView().getText().equals(getResString(R.string.edit))) {
                    BookDetailBean bookDetailBean = new BookDetailBean();
                    bookDetailBean.setTitle(bean.getName());
                    bookDetailBean.setId(bean.getSource_novel_id());
                    bookDetailBean.setCover(bean.getCover());
                    bookDetailBean.setAuthor_name(bean.getAuthor_name());
                    bean.getSource().setBookId(bean.getSource_novel_id());
                    SourceRepository.getInstance().SaveSource(bean.getSource());
                    startActivity(ReadActivity.getLaunchIntent(FolderListActivity.this, bookDetailBean));
                    // Posts the folder position given at launch so listeners know which folder the
                    // opened book came from.
                    RxBus.getDefault().send(new SelectBookPosition(folderPosition));
                } else {
                    // Edit mode flips the tapped book's selection, redraws the list and recounts
                    // for the bottom-bar labels.
                    bookcasesBeanList.get(position).setSelect(!bookcasesBeanList.get(position).isSelect());
                    folderListItemAdapter.notifyDataSetChanged();
                    updateSelectCount();
                }

            }
        });


        // Both labels start at zero selected; each format string takes one integer.
        tvSelectAll.setText(String.format(getResources().getString(R.string.select_all_0), selectCountAll));
        tvDelete.setText(String.format(getResources().getString(R.string.delete_0), selectCountAll));

        navTitleBar.getTitleTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entering edit mode shows the bottom action bar and the adapter's select buttons,
                // and leaving hides them again. This handler does not itself clear any book's
                // select flag.
                if (navTitleBar.getTitleTextView().getText().equals(getResString(R.string.edit))) {
                    navTitleBar.setTitleText(getResString(R.string.cancel));
                    llBottom.setVisibility(View.VISIBLE);
                    folderListItemAdapter.ShowSelectButton(true);
                } else {
                    navTitleBar.setTitleText(getResString(R.string.edit));
                    llBottom.setVisibility(View.GONE);
                    folderListItemAdapter.ShowSelectButton(false);
                }
            }
        });
    }


    @Override
    public void deleteBookSuccess(NewBookRackBean.BookcasesBean bean) {

        // Receives one deleted book, removes it from the adapter's data and resets both labels to
        // zero.
        ToastMgr.show(getResString(R.string.delete_ok));
        folderListItemAdapter.getData().remove(bean);
        folderListItemAdapter.notifyDataSetChanged();
        tvSelectAll.setText(String.format(getResources().getString(R.string.select_all_0), 0));
        tvDelete.setText(String.format(getResources().getString(R.string.delete_0), 0));
        // Hides the action bar once the folder list is empty.
        if (bookcasesBeanList.size() == 0) {
            llBottom.setVisibility(View.GONE);
        }
        // Posts a refresh event for bookshelf listeners.
        RxBus.getDefault().send(new RefreshRBookRack());

    }

    @OnClick({R.id.ll_select_all, R.id.ll_delete, R.id.ll_move_to})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_select_all:
                // Select all works as a toggle: if any book is unselected, all become selected;
                // otherwise all are cleared. For example, 3 books with 1 selected gives 1 < 3, so
                // all three are selected and the labels show 3. Tapping again gives 3 < 3, which
                // is false, so all are cleared and the labels show 0. An empty folder takes the
                // clearing branch.
                for (NewBookRackBean.BookcasesBean bean : bookcasesBeanList) {
                    if (bean.isSelect()) {
                        selectCount++;
                    }
                }
                if (selectCount < bookcasesBeanList.size()) {
                    for (NewBookRackBean.BookcasesBean bean : bookcasesBeanList) {
                        bean.setSelect(true);
                    }
                    tvSelectAll.setText(String.format(getResources().getString(R.string.select_all_0), bookcasesBeanList.size()));
                    tvDelete.setText(String.format(getResources().getString(R.string.delete_0), bookcasesBeanList.size()));
                    // All six action views switch their selected state together, the same set that
                    // updateSelectCount drives.
                    tvSelectAll.setSelected(true);
                    tvDelete.setSelected(true);
                    ibSelectAll.setSelected(true);
                    ibDelete.setSelected(true);
                    tvMoveTo.setSelected(true);
                    ibMoveTo.setSelected(true);
                } else {

                    for (NewBookRackBean.BookcasesBean bean : bookcasesBeanList) {
                        bean.setSelect(false);
                    }
                    tvSelectAll.setText(String.format(getResources().getString(R.string.select_all_0), 0));
                    tvDelete.setText(String.format(getResources().getString(R.string.delete_0), 0));
                    tvSelectAll.setSelected(false);
                    tvDelete.setSelected(false);
                    ibSelectAll.setSelected(false);
                    ibDelete.setSelected(false);
                    tvMoveTo.setSelected(false);
                    ibMoveTo.setSelected(false);
                }
                // Reset so the next tap counts from zero again.
                selectCount = 0;

                folderListItemAdapter.notifyDataSetChanged();


                break;
            case R.id.ll_delete:

                // Deletion waits for confirmation. confirm sends one presenter request per
                // selected book, and sends none if nothing is selected.
                TipsDialog dialog = new TipsDialog(this, getResString(R.string.sure_want_to_delete));
                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        for (NewBookRackBean.BookcasesBean bean : bookcasesBeanList) {
                            if (bean.isSelect()) {
                                presenter.deleteBook(bean);
                            }
                        }
                    }

                    @Override
                    public void cancel() {

                    }
                });
                dialog.show();

                break;
            case R.id.ll_move_to:


                // Builds a minimal rack entry for each selected book, carrying only the novel id
                // and cache key, and passes them to the move dialog.
                List<NewBookRackBean> newBookRackBeans=new ArrayList<>();
                for (NewBookRackBean.BookcasesBean bean : bookcasesBeanList) {
                    if (bean.isSelect()) {
                        NewBookRackBean newBookRackBean=new NewBookRackBean();
                        newBookRackBean.setSource_novel_id(bean.getSource_novel_id());
                        // The rack's key for a book, which the move dialog deletes from the cache.
                        newBookRackBean.setCid(bean.getSource_novel_id() + "_1");
                        newBookRackBeans.add(newBookRackBean);
                    }
                }
                // With nothing selected, a toast asks the user to choose books and the dialog is
                // not opened.
                if(newBookRackBeans.size()==0){
                    ToastMgr.show(getResString(R.string.please_select_move_book));
                }else {
                    new MovveToFloderDialog(this,newBookRackBeans).show();
                }

                break;
        }
    }


    /**
     * Recounts from the beans' flags instead of keeping a running total, so the count is right
     * after any toggle. Zero selected turns all six action views to unselected; one or more turns
     * them all on.
     */
    private void updateSelectCount() {

        selectCountAll = 0;
        for (NewBookRackBean.BookcasesBean bean : bookcasesBeanList) {
            if (bean.isSelect()) {
                selectCountAll++;
            }
        }
        tvSelectAll.setText(String.format(getResources().getString(R.string.select_all_0), selectCountAll));
        tvDelete.setText(String.format(getResources().getString(R.string.delete_0), selectCountAll));
        if (selectCountAll == 0) {
            tvSelectAll.setSelected(false);
            tvDelete.setSelected(false);
            ibSelectAll.setSelected(false);
            ibDelete.setSelected(false);
            tvMoveTo.setSelected(false);
            ibMoveTo.setSelected(false);
        } else {
            tvSelectAll.setSelected(true);
            tvDelete.setSelected(true);
            ibSelectAll.setSelected(true);
            ibDelete.setSelected(true);
            tvMoveTo.setSelected(true);
            ibMoveTo.setSelected(true);
        }
    }

}
