/*
 * Shows notices in a pull-to-refresh list whose rows come from NoticeListPresenter one page at a
 * time. init sets up the adapter and the refresh and load callbacks, then asks for the first page.
 * The presenter answers through the NoticeListView callbacks, which replace or append rows and
 * stop the refresh or load-more indicator. showLoading and hideLoading tie the base class's
 * loading state to the list's refresh header.
 */
package com.sytelix.novel.ui;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.NoticeListAdapter;
import com.sytelix.novel.bean.NoticeListBean;
import com.sytelix.novel.interfaces.NoticeListView;
import com.sytelix.novel.presenter.NoticeListPresenter;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.List;

/**
 * Paged list of notices, with pull to refresh and auto load-more. The rack starts it with a plain
 * Intent, so it has no launch extras.
 */
public class NoticeListActivity extends BaseActivity<NoticeListView, NoticeListPresenter> implements NoticeListView {

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.searchPrc)
    PtrAutoLoadMoreLayout<RecyclerView> searchPrc;

    private NoticeListAdapter noticeListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_notice_list;
    }

    @Override
    protected NoticeListPresenter createPresenter() {
        return new NoticeListPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("消息通知");
        searchPrc.getPtrView().setLayoutManager(new LinearLayoutManager(this));
        noticeListAdapter = new NoticeListAdapter(this, R.layout.item_notice_list);
        searchPrc.getPtrView().setAdapter(noticeListAdapter);
        searchPrc.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                // A refresh starts the list over, so load-more is turned back on in case
                // onAllPageLoaded turned it off at the last page.
                searchPrc.enableLoading();
                // An automatic refresh comes from a request already sent; only a pull asks again.
                if (!searchPrc.isAutoRefresh()) {
                    presenter.getNoticeList(true);
                }
            }

            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // false asks for the page after those already shown; the presenter decides which
                // page that is.
                presenter.getNoticeList(false);
            }
        });
        // On open, the first page is requested here directly.
        presenter.getNoticeList(true);
    }

    /**
     * The second argument is the presenter's refresh flag: true replaces the rows, false appends
     * the next page.
     */
    @Override
    public void getNoticeListSuccess(List<NoticeListBean> noticeListBeanList, boolean isRefresh) {
        if (isRefresh) {
            // On refresh the old rows are dropped, so a shorter first page leaves no stale rows
            // behind.
            noticeListAdapter.replaceAll(noticeListBeanList);
        } else {
            noticeListAdapter.addAll(noticeListBeanList);
        }
    }

    @Override
    public void onLoadingCompleted() {
        // Stops the refresh or load-more indicator once the presenter's request has finished.
        searchPrc.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Further onLoading calls stop until onRefreshing enables loading again.
        searchPrc.disableLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // The list's refresh header is shown along with the base class's loading state.
        searchPrc.setRefreshing();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        searchPrc.complete();
    }
}
