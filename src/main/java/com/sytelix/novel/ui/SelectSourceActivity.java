/*
 * Lists the sources available for a book. When one is tapped, it reports the choice to the
 * presenter, stores it locally with the book id, opens the reader or the chapter list, and
 * finishes. init reads the book and an entry-point flag from the intent, sets up the adapter with
 * the book id and asks the presenter for sources. getSourceListSuccess then replaces the adapter's
 * rows with the returned data. The flag passed to getLaunchIntent decides which screen follows a
 * pick.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.SelectSourceItemAdapter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.interfaces.SelectSourceView;
import com.sytelix.novel.listener.SelectSourcePresenter;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.List;

public class SelectSourceActivity extends BaseActivity<SelectSourceView, SelectSourcePresenter> implements SelectSourceView {

    private static final String BOOK_DETAIL_BEAN = "BOOK_DETAIL_BEAN";
    /**
     * Extra key for whether the screen was opened from the book detail page.
     */
    private static final String IS_BOOKDETAIL_IN = "IS_BOOKDETAIL_IN";
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;


    private SelectSourceItemAdapter selectSourceItemAdapter;
    private List<SourceBean> sourceBeanList = new ArrayList<>();
    private BookDetailBean bookDetailBean;


    /**
     * isBookDetailIn picks the screen opened after a pick: true leads to the reader, false to the
     * chapter list.
     */
    public static Intent getLaunchIntent(Context from, BookDetailBean bookDetailBean, boolean isBookDetailIn) {
        Intent intent = new Intent();
        intent.putExtra(BOOK_DETAIL_BEAN, bookDetailBean);
        intent.putExtra(IS_BOOKDETAIL_IN, isBookDetailIn);//判断从哪个页面进来
        intent.setClass(from, SelectSourceActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_source;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.select_source));
        bookDetailBean = (BookDetailBean) getIntent().getSerializableExtra(BOOK_DETAIL_BEAN);
        // A missing flag counts as true, so the reader is opened after a pick.
        boolean isBookDetailIn = getIntent().getBooleanExtra(IS_BOOKDETAIL_IN, true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        selectSourceItemAdapter = new SelectSourceItemAdapter(this, R.layout.item_select_source, bookDetailBean.getId());
        recyclerView.setAdapter(selectSourceItemAdapter);
        // Starts the adapter with sourceBeanList, which is empty at this point; the rows come from
        // getSourceListSuccess.
        selectSourceItemAdapter.replaceAll(sourceBeanList);
        selectSourceItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SourceBean>() {
            @Override
            public void onItemClick(View view, SourceBean item, int position) {
                presenter.uploadSource(bookDetailBean.getId(), item.getSite_name());
                // The book id is set on the item before saving, so the stored source carries the
                // book it belongs to.
                item.setBookId(bookDetailBean.getId());
                SourceRepository.getInstance().SaveSource(item);
                // The next screen is started before this one finishes, so it replaces this screen
                // in the back stack.
                if (isBookDetailIn) {
                    startActivity(ReadActivity.getLaunchIntent(SelectSourceActivity.this, bookDetailBean));
                } else {
                    startActivity(SelectCatalogActivity.getLaunchIntent(SelectSourceActivity.this, bookDetailBean));
                }
                // A caller that started this screen for result (request 123) gets the chosen source.
                setResult(RESULT_OK, new Intent().putExtra("SOURCE_BEAN", item));
                finish();
            }
        });

        // The source list comes back through getSourceListSuccess.
        presenter.getSource((int) bookDetailBean.getId());

    }

    @Override
    protected SelectSourcePresenter createPresenter() {
        return new SelectSourcePresenter();
    }


    @Override
    public void getSourceListSuccess(BaseData<List<SourceBean>> baseData) {
        // Replaces all rows with the response's data field.
        selectSourceItemAdapter.replaceAll(baseData.data);
    }

}
