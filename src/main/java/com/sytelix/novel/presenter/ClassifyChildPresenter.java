/*
 * Pages the novels of one category for one tab. ListPagePresenter supplies the page counters, and
 * a PaginationSubscriber passes each page to ClassifyChildView. The tab position picks the list
 * type from TYPES, and an empty first page triggers the view's zero-result callback.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.ClassifyChildView;

import java.util.List;

public class ClassifyChildPresenter extends ListPagePresenter<ClassifyChildView> {

    /**
     * The novel-list type for each tab of ClassifyChildActivity: all, serialising, finished.
     */
    private static final String[] TYPES = {"all", "serial", "finish"};

    @Override
    public void onStart() {

    }

    /**
     * Pages the category's novels of the tab's type from the same list HotterOrEndPresenter
     * reads, filtered by category_id.
     */
    public void getClassifyChildList(int position, int categoryId, final boolean isRefresh) {
        // If doPagination returns false, no request is sent. It runs with isRefresh before
        // getPageNo and getPageSize are read for the request.
        if (!doPagination(isRefresh)) return;

        // position is used directly as an index into TYPES, so only 0, 1 and 2 are valid; 1, for
        // example, sends "serial".
        getApi(BookRackApi.class)
                .getHotterOrEnd(Urls.BASE_BOOK_INFO_URL + "/api/novels?category_id=" + categoryId, TYPES[position], getPageNo(), getPageSize())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<List<HotterOrEndBean>>>(view, this, isRefresh) {
                    @Override
                    protected void onDataNotNull(BaseData<List<HotterOrEndBean>> data) {
                        view.getClassifyChildListSuccess(data.data, isRefresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<List<HotterOrEndBean>> data, boolean refresh) {
                        // Returns null when the response is missing and the list otherwise, and
                        // PaginationSubscriber works from that result.
                        if (data == null) return null;
                        return data.data;
                    }

                    @Override
                    protected List getListResult(BaseData<List<HotterOrEndBean>> data, boolean refresh) {
                        // Only a refresh returns the list and checks whether it is empty. A
                        // load-more page returns null here, so an empty later page never calls
                        // getClassifyChildListZero.
                        if (!refresh) return null;
                        if (data.data.size() == 0) {
                            view.getClassifyChildListZero();
                        }
                        return data.data;
                    }
                });
    }
}
