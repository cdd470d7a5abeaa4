package com.corelibs.subscriber;

import com.corelibs.base.BasePaginationView;
import com.corelibs.pagination.presenter.ListPagePresenter;

import java.util.Collection;
import java.util.List;

/**
 * Observer of one page request. getCondition() decides whether the page has data (null means
 * none); onDataNotNull() is called for any other page, an empty one too, so a refresh can empty
 * the list. The page size goes back to the presenter, and the view hears onLoadingCompleted() when
 * the request ends and onAllPageLoaded() when a further page came back empty.
 */
public abstract class PaginationSubscriber<T> extends ResponseSubscriber<T> {

    // Private, so anonymous subclasses still reach the enclosing presenter's view and refresh flag.
    private final BasePaginationView pageView;
    private final ListPagePresenter pagePresenter;
    private final boolean refreshPage;

    public PaginationSubscriber(BasePaginationView view, ListPagePresenter presenter, boolean refresh) {
        super(view);
        this.pageView = view;
        this.pagePresenter = presenter;
        this.refreshPage = refresh;
    }

    protected abstract void onDataNotNull(T data);

    protected abstract Object getCondition(T data, boolean refresh);

    protected abstract List getListResult(T data, boolean refresh);

    @Override
    public final void success(T t) {
        Object condition = getCondition(t, refreshPage);
        int count = condition == null ? 0
                : condition instanceof Collection ? ((Collection<?>) condition).size() : -1;
        if (condition != null) onDataNotNull(t);
        List list = t == null ? null : getListResult(t, refreshPage);
        if (list != null) count = list.size();
        if (pagePresenter != null) pagePresenter.onPageLoaded(count);
        if (count == 0 && !refreshPage && pageView != null) pageView.onAllPageLoaded();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (pagePresenter != null) pagePresenter.onPageFailed(refreshPage);
        if (pageView != null) pageView.onLoadingCompleted();
    }

    @Override
    public void onComplete() {
        super.onComplete();
        if (pageView != null) pageView.onLoadingCompleted();
    }
}
