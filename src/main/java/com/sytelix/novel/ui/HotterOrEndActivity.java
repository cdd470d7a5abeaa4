/*
 * Shows a paged list of novels in one of two modes, chosen by a string type extra. The presenter
 * fetches pages with a refresh flag and answers through getHotterOrEndSuccess, which either
 * replaces the list or appends to it. Pull-to-refresh reloads from the start, and scrolling to the
 * end loads the next page until onAllPageLoaded turns loading off. Tapping a row opens the book
 * detail screen for that novel's source id.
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
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.HotterOrEndAdapter;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.interfaces.HotterOrEndView;
import com.sytelix.novel.presenter.HotterOrEndPresenter;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.List;

public class HotterOrEndActivity extends BaseActivity<HotterOrEndView, HotterOrEndPresenter> implements HotterOrEndView {


    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.searchPrc)
    PtrAutoLoadMoreLayout<RecyclerView> searchPrc;

    /**
     * Intent extra key; getLaunchIntent stores the type under it and init reads it back.
     */
    private static final String HOTTEROREND_TYPE = "HOTTEROREND_TYPE";
    private HotterOrEndAdapter hotterOrEndAdapter;

    public static Intent getLaunchIntent(Context context, String type) {
        Intent intent = new Intent();
        intent.putExtra(HOTTEROREND_TYPE, type);
        intent.setClass(context, HotterOrEndActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotter_or_end;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String type = getIntent().getStringExtra(HOTTEROREND_TYPE);
        // The extra is required: without it type is null and equals throws. Only "is_hot" gets the
        // hot title; any other value gets the finished title.
        if (type.equals("is_hot")) {
            navTitleBar.setTitle("热更");
        } else {
            navTitleBar.setTitle("完结");
        }
        searchPrc.getPtrView().setLayoutManager(new LinearLayoutManager(this));
        hotterOrEndAdapter =new HotterOrEndAdapter(this, R.layout.item_hotter_or_end);
        searchPrc.getPtrView().setAdapter(hotterOrEndAdapter);
        // The first page is requested directly here, before the refresh callback is even attached.
        presenter.getHotterOrEnd(type,true);
        searchPrc.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                // Turns load-more back on, since reaching the last page switched it off in
                // onAllPageLoaded.
                searchPrc.enableLoading();
                // No request is sent for an automatic refresh, so the refresh indicator started by
                // showLoading does not cause a second request for a load already running.
                if (!searchPrc.isAutoRefresh()) {
                    presenter.getHotterOrEnd(type,true);
                }
            }

            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // false marks a next-page request, whose rows are appended.
                presenter.getHotterOrEnd(type,false);
            }
        });

        hotterOrEndAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotterOrEndBean>() {
            @Override
            public void onItemClick(View view, HotterOrEndBean item, int position) {
                startActivity(BookDetailActivity.getLaunchIntent(HotterOrEndActivity.this,item.getSource_novel_id()));
            }
        });
    }


    @Override
    protected HotterOrEndPresenter createPresenter() {
        return new HotterOrEndPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        searchPrc.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Stops further load-more calls until the next refresh re-enables them.
        searchPrc.disableLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Loading is shown through the list's refresh header as well as the base class indicator.
        searchPrc.setRefreshing();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        searchPrc.complete();
    }

    @Override
    public void getHotterOrEndSuccess(List<HotterOrEndBean> rows, boolean isRefresh) {
        if (isRefresh) {
            // Refresh results replace the whole list; paged results go to the end.
            hotterOrEndAdapter.replaceAll(rows);
        } else {
            hotterOrEndAdapter.addAll(rows);
        }
    }
}
