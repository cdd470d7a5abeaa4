/*
 * Loads novels for an updateAt filter one page at a time, using the paging state kept by
 * ListPagePresenter. Each page goes to HotterOrEndView together with the refresh flag.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.HotterOrEndView;

import java.util.List;

public class HotterOrEndPresenter extends ListPagePresenter<HotterOrEndView> {


    @Override
    public void onStart() {

    }

    public void getHotterOrEnd(String updateAt, final boolean refresh) {
        // When doPagination(refresh) returns false, no request is made. Otherwise getPageNo and
        // getPageSize supply the page for the query.
        if (!doPagination(refresh)) return;

        getApi(BookRackApi.class)
                .getHotterOrEnd(Urls.BASE_BOOK_INFO_URL + "/api/novels", updateAt, getPageNo(), getPageSize())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<List<HotterOrEndBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<List<HotterOrEndBean>> data) {
                        // refresh is passed through, so the view can either replace or extend its
                        // list.
                        view.getHotterOrEndSuccess(data.data, refresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<List<HotterOrEndBean>> listBaseData, boolean refresh) {
                        // The pagination subscriber gets null for a null body; otherwise it gets
                        // the list itself.
                        if (listBaseData == null) return null;
                        return listBaseData.data;
                    }

                    @Override
                    protected List getListResult(BaseData<List<HotterOrEndBean>> listBaseData, boolean refresh) {
                        // The list is returned only on a refresh; a load-more call returns null
                        // here.
                        if (!refresh) return null;
                        return listBaseData.data;
                    }
                });
    }


}
