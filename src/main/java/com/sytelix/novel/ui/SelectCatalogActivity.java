/*
 * Shows a book's chapter list, lets the user flip its order, and saves a tapped chapter as the
 * book's reading record before reopening ReadActivity. init reads the BookDetailBean from the
 * launch intent, loads any saved BookRecordBean by the book's id, builds the adapter with the
 * saved chapter index and asks the presenter for the list, which getCategorySuccess then fills in.
 * The reverse button and the tap handler share catalogBeanList and positiveOrder. Saved chapter
 * indices count from the first chapter, so a row in the reversed list is mapped back before it is
 * saved or highlighted.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.common.AppManager;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.SelectCatalogAdapter;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.interfaces.SelectCatalogView;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.presenter.SelectCatalogPresenter;
import com.sytelix.novel.util.AesUtil;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectCatalogActivity extends BaseActivity<SelectCatalogView, SelectCatalogPresenter> implements SelectCatalogView {

    /**
     * Extra key for the serialized book that getLaunchIntent writes and init reads back.
     */
    private static final String BOOK_DETAIL_BEAN = "BOOK_DETAIL_BEAN";
    @BindView(R.id.iv_catalog_reverse)
    ImageView ivCatalogReverse;
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private SelectCatalogAdapter adapter;
    private BookDetailBean bookDetailBean;
    /**
     * Saved reading record for this book, or null until one exists; the first tap creates it.
     */
    private BookRecordBean mBookRecord;
    /**
     * Chapters in display order; onViewClicked reverses this list in place, so indices into it are
     * display positions.
     */
    private List<CatalogBean> catalogBeanList = new ArrayList<>();
    /**
     * True while catalogBeanList is in ascending chapter order; onViewClicked flips it together
     * with the list.
     */
    private boolean positiveOrder = true;//是否正序


    /**
     * Builds the intent that init expects; the book goes in as a Serializable extra because init
     * reads it with getSerializableExtra.
     */
    public static Intent getLaunchIntent(Context from, BookDetailBean bookDetailBean) {
        Intent intent = new Intent();
        intent.putExtra(BOOK_DETAIL_BEAN, bookDetailBean);
        intent.setClass(from, SelectCatalogActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_catalog;
    }



    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("目录列表");
        bookDetailBean = (BookDetailBean) getIntent().getSerializableExtra(BOOK_DETAIL_BEAN);
        // Records are keyed by the book id as a string, e.g. id 42 is looked up as "42".
        mBookRecord = BookRepository.getInstance().getBookRecord(bookDetailBean.getId() + "");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The third adapter argument is the saved chapter index, or 0 for a book with no record.
        if (mBookRecord != null) {
            adapter = new SelectCatalogAdapter(this, R.layout.item_select_catalog, mBookRecord.getChapter());
        } else {
            adapter = new SelectCatalogAdapter(this, R.layout.item_select_catalog, 0);
        }
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CatalogBean>() {
            @Override
            public void onItemClick(View view, CatalogBean item, int position) {
                // Any open ReadActivity is closed first, so the one started below replaces it
                // instead of stacking on top.
                AppManager.getAppManager().finishActivity(ReadActivity.class);
                // A book with no record yet gets one here, so the picked chapter is kept too.
                if (mBookRecord == null) {
                    mBookRecord = new BookRecordBean();
                    mBookRecord.setBookId(bookDetailBean.getId() + "");
                }
                if (mBookRecord != null) {
                    // Turns the display position back into an ascending index: with 100 chapters
                    // reversed, position 0 is chapter index 99 (100 - 0 - 1).
                    if (!positiveOrder) {
                        mBookRecord.setChapter(catalogBeanList.size() - position - 1);
                    } else {
                        mBookRecord.setChapter(position);
                    }
                    // The name comes from the list in its current order, so it matches the tapped
                    // row. It is decrypted, like the titles the reader stores.
                    mBookRecord.setChapterName(AesUtil.decrypt(catalogBeanList.get(position).getName()));
                    // The picked chapter opens at its first page.
                    mBookRecord.setPagePos(0);
                    // The record is saved before ReadActivity is started below.
                    BookRepository.getInstance().saveBookRecord(mBookRecord);
                }

                startActivity(ReadActivity.getLaunchIntent(SelectCatalogActivity.this, bookDetailBean));
                // Finishing removes this list from the back stack, so leaving the reader does not
                // come back here.
                finish();
            }
        });
        // The chapter list is delivered through getCategorySuccess.
        presenter.getCategory(bookDetailBean.getId());

    }

    @Override
    protected SelectCatalogPresenter createPresenter() {
        return new SelectCatalogPresenter();
    }


    @Override
    public void getCategorySuccess(List<CatalogBean> list) {
        // Appends to catalogBeanList, which is empty on first delivery, then hands that list to
        // the adapter.
        catalogBeanList.addAll(list);
        adapter.replaceAll(catalogBeanList);
        if (mBookRecord != null) {
            // Uses the saved chapter index as a row position, which matches the row while the list
            // is in ascending order.
            recyclerView.scrollToPosition(mBookRecord.getChapter());
        }
    }


    @OnClick(R.id.iv_catalog_reverse)
    public void onViewClicked() {
        // Jumps to the top so the new first chapter is visible after the flip.
        recyclerView.scrollToPosition(0);
        positiveOrder = !positiveOrder;
        // Reverses the shared list in place, so later taps read their positions in the new order.
        Collections.reverse((catalogBeanList));
        adapter.replaceAll(catalogBeanList);
        if (!positiveOrder) {
            if (mBookRecord != null) {
                // Moves the highlight to the saved chapter's mirrored row: with 100 chapters and
                // saved index 10, the row is 100 - 10 - 1 = 89.
                adapter.setCurrentPosition(catalogBeanList.size() - mBookRecord.getChapter() - 1);
            }
        } else {
            if (mBookRecord != null) {
                adapter.setCurrentPosition(mBookRecord.getChapter());
            }
        }
    }


}
