/*
 * Shows a copy of the rack's entries, counts those whose select flag is set and applies a batch
 * action to them. Deletes go through the presenter, and each success callback removes the entry
 * from the screen list and the local store, then tells the rack to refresh. Downloads first ask
 * the presenter for each book's catalog; the success callback turns it into chapter records,
 * stores the source if none is kept and starts the chapter and cover downloads.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.EditBookRackAndFolderAdapter;
import com.sytelix.novel.bean.BookChapterBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.interfaces.EditBookRackView;
import com.sytelix.novel.listener.OnDialogClickListener;
import com.sytelix.novel.listener.OnSelectBookItemListener;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.presenter.EditBookRackPresenter;
import com.sytelix.novel.util.AesUtil;
import com.sytelix.novel.util.AllBookDownloaderUtils;
import com.sytelix.novel.util.FileDownloaderUtils;
import com.sytelix.novel.util.FileUtils;
import com.sytelix.novel.widget.EditMoveToFloderDialog;
import com.sytelix.novel.widget.NavTitleBar;
import com.sytelix.novel.widget.TipsDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Batch editing of the rack: select books and folders, then delete them, move the books into a
 * folder, or download them for offline reading.
 */
public class EditBookRackActivity extends BaseActivity<EditBookRackView, EditBookRackPresenter> implements EditBookRackView, OnSelectBookItemListener {

    /**
     * Extra key shared by getLaunchIntent and init; both must use the same key.
     */
    private static final String BOOK_LIST = "BOOK_LIST";

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_select_all)
    TextView tvSelectAll;
    @BindView(R.id.tv_delete)
    TextView tvDelete;

    /**
     * Holds the entries received through the intent; select flags are set on these objects and
     * removeItem shrinks the list.
     */
    private List<NewBookRackBean> bookList;
    private EditBookRackAndFolderAdapter adapter;

    /**
     * The rack's items travel as a Serializable copy.
     */
    public static Intent getLaunchIntent(Context context, List<NewBookRackBean> bookList) {
        // The list is wrapped in an ArrayList because putExtra needs a Serializable and a List
        // need not be one; every entry type is Serializable, so the copy can be marshalled.
        Intent intent = new Intent();
        intent.putExtra(BOOK_LIST, new ArrayList<>(bookList));
        intent.setClass(context, EditBookRackActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_book_rack;
    }

    @Override
    protected EditBookRackPresenter createPresenter() {
        return new EditBookRackPresenter();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("批量编辑");
        // The list arrives through the intent extras, so it is not the rack's own list; the rack
        // learns of changes through RefreshRBookRack.
        bookList = (List<NewBookRackBean>) getIntent().getSerializableExtra(BOOK_LIST);
        // The same list or grid mode as the rack; the adapter picks its rows from the same value.
        if (PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE") == 0) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
        } else {
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        }
        adapter = new EditBookRackAndFolderAdapter(this, bookList, this);
        recyclerView.setAdapter(adapter);
        // Sets the labels once before any tap, so they show the count from the start.
        updateCount();
    }

    @Override
    public void onSelectItem() {
        // Recounts from the select flags, so the labels follow each change reported here.
        updateCount();
    }

    private List<NewBookRackBean> getSelected() {
        // Built anew on every call by scanning bookList, keeping its order.
        List<NewBookRackBean> selected = new ArrayList<>();
        for (NewBookRackBean bean : bookList) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        return selected;
    }

    private void updateCount() {
        int count = getSelected().size();
        tvSelectAll.setText(String.format(getResString(R.string.select_all_0), count));
        tvDelete.setText(String.format(getResString(R.string.delete_0), count));
    }

    @OnClick({R.id.tv_select_all, R.id.tv_delete, R.id.tv_move_to, R.id.tv_download})
    public void onViewClicked(View view) {
        // Taken before the switch, so the delete dialog's confirm works on the selection as it was
        // at the tap, even if it changes while the dialog is open.
        final List<NewBookRackBean> selected = getSelected();
        switch (view.getId()) {
            case R.id.tv_select_all:
                // Selects everything, or clears everything when all is already selected.
                boolean selectAll = selected.size() < bookList.size();
                // With 5 entries and 3 selected, selectAll is true and all 5 become selected; with
                // 5 of 5 it is false and all are cleared; an empty list gives 0 < 0, which is
                // false.
                for (NewBookRackBean bean : bookList) {
                    bean.setSelect(selectAll);
                }
                // Every row may have changed, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
                updateCount();
                break;
            case R.id.tv_delete:
                if (selected.isEmpty()) {
                    ToastMgr.show("请选择要删除的书籍");
                    return;
                }
                TipsDialog dialog = new TipsDialog(this, getResString(R.string.sure_want_to_delete));
                dialog.setOnDialogClickListener(new OnDialogClickListener() {
                    @Override
                    public void confirm() {
                        // Each entry is a separate request, and entries leave the screen only in
                        // the success callbacks below.
                        for (NewBookRackBean bean : selected) {
                            if (bean.isIs_folder()) {
                                presenter.deleteFolder(bean);
                            } else {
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
            case R.id.tv_move_to:
                // Only books move; selected folders are left as they are.
                List<NewBookRackBean> books = new ArrayList<>();
                for (NewBookRackBean bean : selected) {
                    // A selection of folders alone leaves books empty and gives the toast below.
                    if (!bean.isIs_folder()) {
                        books.add(bean);
                    }
                }
                if (books.isEmpty()) {
                    ToastMgr.show(getResString(R.string.please_select_move_book));
                    return;
                }
                // The dialog finishes this screen once every book has moved.
                new EditMoveToFloderDialog(this, books).show();
                break;
            case R.id.tv_download:
                if (selected.isEmpty()) {
                    ToastMgr.show("请选择要下载的书籍");
                    return;
                }
                // The catalog of each book, or of each book in a folder, is fetched first; the
                // download starts when it arrives.
                for (NewBookRackBean bean : selected) {
                    // A folder is expanded into its books, each with its own catalog request; the
                    // folder entry itself is not downloaded.
                    if (bean.isIs_folder()) {
                        for (NewBookRackBean.BookcasesBean book : bean.getBookcases()) {
                            presenter.getCategoryForFolder(book);
                        }
                    } else {
                        presenter.getCategory(bean);
                    }
                }
                // Shown at once, before any catalog has arrived.
                ToastMgr.show("开始下载");
                break;
        }
    }

    private void removeItem(NewBookRackBean item) {
        ToastMgr.show(getResString(R.string.delete_ok));
        // NewBookRackBean does not override equals, so this removes only the same instance; the
        // delete calls above pass entries taken from bookList.
        bookList.remove(item);
        // Also drops the entry from the locally stored rack, not only from this screen.
        BookRackRepository.getInstance().deleteBookRackToIndex(item);
        adapter.notifyDataSetChanged();
        updateCount();
        // The rack screen holds its own list, so it is told to reload.
        RxBus.getDefault().send(new RefreshRBookRack());
    }

    @Override
    public void deleteBookSuccess(NewBookRackBean item) {
        removeItem(item);
    }

    @Override
    public void deleteFolderSuccess(NewBookRackBean item) {
        removeItem(item);
    }

    @Override
    public void getCategorySuccess(NewBookRackBean item, List<CatalogBean> catalog) {
        // Maps the rack entry to the detail bean the downloader takes, with the entry's name as
        // the title.
        BookDetailBean bean = new BookDetailBean();
        bean.setId(item.getSource_novel_id());
        bean.setTitle(item.getName());
        bean.setCover(item.getCover());
        bean.setAuthor_name(item.getAuthor_name());
        download(bean, item.getSource(), catalog);
    }

    @Override
    public void getCategoryForFolderSuccess(NewBookRackBean.BookcasesBean book, List<CatalogBean> catalog) {
        // Same mapping for a book inside a folder, using that book's own fields and source.
        BookDetailBean bean = new BookDetailBean();
        bean.setId(book.getSource_novel_id());
        bean.setTitle(book.getName());
        bean.setCover(book.getCover());
        bean.setAuthor_name(book.getAuthor_name());
        download(bean, book.getSource(), catalog);
    }

    /**
     * Downloads every chapter and the cover into the book's cache folder, as the reader's
     * download does, and keeps the chapter list and source so the reader can open it offline.
     */
    private void download(BookDetailBean bean, SourceBean source, List<CatalogBean> catalog) {
        List<BookChapterBean> chapters = new ArrayList<>();
        // One chapter per catalog item, in catalog order.
        for (CatalogBean item : catalog) {
            BookChapterBean chapter = new BookChapterBean();
            // Chapter names arrive encrypted.
            chapter.setTitle(AesUtil.decrypt(item.getName()));
            // Ids are stored as text: book 123 with catalog index 4 gives bookId "123" and id "4".
            chapter.setBookId(bean.getId() + "");
            chapter.setId(item.getIndex() + "");
            chapter.setLink(item.getPath());
            chapter.setSourceUrl(item.getUrl());
            chapters.add(chapter);
        }
        // Saves only when nothing is stored for this book, so an already chosen source is kept;
        // bookId is set first because it ties the row to the book.
        if (SourceRepository.getInstance().getSource(bean.getId()) == null) {
            source.setBookId(bean.getId());
            SourceRepository.getInstance().SaveSource(source);
        }
        // Chapters come from the chapter host of the book's source site.
        String host = "";
        // The loop does not stop at a match, so the last matching host wins; with no match, host
        // stays the empty string.
        for (Host.ChapterBean chapterBean : PreferencesHelper.getData(Host.class).getChapter()) {
            if (source.getSite_name().equals(chapterBean.getName_abbr())) {
                host = chapterBean.getHost();
            }
        }
        // downLoadAllBook creates the book folder, so the chapter list is written after it.
        AllBookDownloaderUtils.downLoadAllBook(host, bean, chapters);
        // For book 123 the file is BOOK_CACHE_PATH plus "123/123.cl", i.e. inside that book's own
        // folder.
        FileUtils.string2File(JSON.toJSONString(chapters), Constant.BOOK_CACHE_PATH
                + bean.getId() + "/" + bean.getId() + ".cl");
        // The cover is fetched apart from the chapters, keyed by the book id as text.
        FileDownloaderUtils.downCover(bean.getId() + "", bean.getCover());
    }
}
