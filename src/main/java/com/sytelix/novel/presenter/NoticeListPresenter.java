/*
 * Fetches the user's notification list one page at a time, using the paging state in
 * ListPagePresenter and the bearer token. Each page goes to NoticeListView with the refresh flag.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.NoticeListBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.NoticeListView;

import java.util.List;

public class NoticeListPresenter extends ListPagePresenter<NoticeListView> {


    @Override
    public void onStart() {

    }

    /**
     * 获取消息通知列表
     */
    public void getNoticeList(final boolean refresh) {
        // No request is sent when doPagination(refresh) returns false.
        if (!doPagination(refresh)) return;

        // The last argument, "notice", is a fixed type value; the page number and size come from
        // the paging state.
        getApi(BookRackApi.class)
                .noticeList(Urls.BASE_BOOK_INFO_URL + "/api/notice/list", UserHelper.getBearerToken(), getPageNo(), getPageSize(), "notice")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<List<NoticeListBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(BaseData<List<NoticeListBean>> data) {
                        // refresh tells the view whether to replace its list or append to it.
                        view.getNoticeListSuccess(data.data, refresh);
                    }

                    @Override
                    protected Object getCondition(BaseData<List<NoticeListBean>> listBaseData, boolean refresh) {
                        // A null body gives the subscriber null; otherwise it gets the list.
                        if (listBaseData == null) return null;
                        return listBaseData.data;
                    }

                    @Override
                    protected List getListResult(BaseData<List<NoticeListBean>> listBaseData, boolean refresh) {
                        // The list is returned only on refresh; load-more returns null.
                        if (!refresh) return null;
                        return listBaseData.data;
                    }
                });
    }

}
