package com.corelibs.views.ptr.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;

/**
 * Pull-to-refresh layout whose content (an AutoLoadMoreRecyclerView) also loads more when
 * scrolled to its end. A user pull and setRefreshing() both call onRefreshing (isAutoRefresh()
 * tells them apart); complete() ends both the refresh and a load-more.
 */
public class PtrAutoLoadMoreLayout<T extends View> extends PtrFrameLayout {

    private RefreshLoadCallback refreshLoadCallback;
    private boolean autoRefresh;
    private boolean loadingMore;
    private boolean loadEnabled = true;

    public PtrAutoLoadMoreLayout(Context context) {
        this(context, null);
    }

    public PtrAutoLoadMoreLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(() -> {
            autoRefresh = false;
            if (refreshLoadCallback != null) {
                refreshLoadCallback.onRefreshing(this);
            } else {
                setRefreshing(false);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View content = getContentView();
        if (content instanceof AutoLoadMoreRecyclerView) {
            ((AutoLoadMoreRecyclerView) content).setOnReachEndListener(this::loadMore);
        }
    }

    /** The content view. */
    @SuppressWarnings("unchecked")
    public T getPtrView() {
        return (T) getContentView();
    }

    public void setRefreshLoadCallback(RefreshLoadCallback callback) {
        refreshLoadCallback = callback;
    }

    /** Shows the refresh header and calls onRefreshing as an auto refresh; nothing if already refreshing. */
    public void setRefreshing() {
        if (isRefreshing()) return;
        autoRefresh = true;
        setRefreshing(true);
        if (refreshLoadCallback != null) refreshLoadCallback.onRefreshing(this);
    }

    /** True while the current refresh was started by setRefreshing() rather than a pull. */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /** Ends the refresh and any load-more in progress. */
    public void complete() {
        setRefreshing(false);
        autoRefresh = false;
        loadingMore = false;
    }

    public void enableLoading() {
        loadEnabled = true;
    }

    public void disableLoading() {
        loadEnabled = false;
    }

    private void loadMore() {
        if (!loadEnabled || loadingMore || isRefreshing() || refreshLoadCallback == null) return;
        loadingMore = true;
        refreshLoadCallback.onLoading(this);
    }

    public interface RefreshLoadCallback {

        void onRefreshing(PtrFrameLayout frame);

        void onLoading(PtrFrameLayout frame);
    }
}
