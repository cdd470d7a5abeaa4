package com.corelibs.pagination.presenter;

import com.corelibs.base.BasePaginationView;
import com.corelibs.base.BasePresenter;

/**
 * Presenter of a paged list. Subclasses call doPagination(refresh) before each request and send
 * getPageNo() / getPageSize(); PaginationSubscriber reports each page back here.
 */
public abstract class ListPagePresenter<V extends BasePaginationView> extends BasePresenter<V> {

    private static final int FIRST_PAGE = 1;
    private static final int PAGE_SIZE = 20;

    private int currentPage = FIRST_PAGE;
    private boolean morePages = true;

    /**
     * A refresh starts over from the first page and shows the loading state. A load-more moves to
     * the next page, or returns false (closing the load-more state) when all pages are loaded.
     */
    protected boolean doPagination(boolean refresh) {
        if (refresh) {
            currentPage = FIRST_PAGE;
            morePages = true;
            if (view != null) view.showLoading();
            return true;
        }
        if (!morePages) {
            if (view != null) {
                view.onLoadingCompleted();
                view.onAllPageLoaded();
            }
            return false;
        }
        currentPage++;
        return true;
    }

    protected int getPageNo() {
        return currentPage;
    }

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * Called by PaginationSubscriber with the number of rows a page brought (-1 when unknown).
     * An empty or short page means there is nothing more to load.
     */
    public void onPageLoaded(int count) {
        if (count >= 0 && count < PAGE_SIZE) morePages = false;
    }

    /** Called by PaginationSubscriber when a page request failed: a failed load-more is retried later. */
    public void onPageFailed(boolean refresh) {
        if (!refresh && currentPage > FIRST_PAGE) currentPage--;
    }
}
