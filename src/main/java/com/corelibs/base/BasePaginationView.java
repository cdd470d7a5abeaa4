package com.corelibs.base;

/**
 * A screen showing a paged list. PaginationSubscriber and ListPagePresenter report the state of
 * each page request through it.
 */
public interface BasePaginationView extends BaseView {

    /** A page request has ended, with or without data. */
    void onLoadingCompleted();

    /** There are no further pages to load. */
    void onAllPageLoaded();
}
