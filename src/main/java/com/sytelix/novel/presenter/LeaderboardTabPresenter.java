/*
 * Loads one page of a leaderboard tab. It writes the page number into a dash-separated path and
 * requests that path from the book-source base URL. Each page goes to LeaderboardTabView together
 * with the refresh flag and the has_more flag from the response meta block.
 */
package com.sytelix.novel.presenter;

import android.util.Log;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.PageBaseData;
import com.sytelix.novel.bean.response.ClassifyChildBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.LeaderboardTabView;

import java.util.List;

public class LeaderboardTabPresenter extends ListPagePresenter<LeaderboardTabView> {

    @Override
    public void onStart() {

    }

    /**
     * The page number comes from page, not getPageNo(), and there is no doPagination check, so
     * every call sends a request.
     */
    public void getLeaderboardChildList(String url, int page, final boolean refresh) {
        // 用页码替换地址中第五段的编号，保留扩展名
        String[] segments = url.split("-", -2);
        // A negative split limit keeps trailing empty parts. If the url has fewer than five '-'
        // parts, or the fifth part has no '.', an array index exception is thrown and no request
        // is made.
        String[] pageAndExtension = segments[4].split("\\.");
        // Example: "/top-a-b-c-1.htm" with page 3 becomes "/top-a-b-c-3.htm". Any text after a
        // fifth '-' or a second '.' is dropped.
        String pageUrl = segments[0] + "-" + segments[1] + "-" + segments[2] + "-" + segments[3] + "-" + page + "." + pageAndExtension[1];
        getApi(BookRackApi.class)
                .getLeaderBoardChildList(Urls.BASE_BOOK_SOURCE_URL + pageUrl)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<PageBaseData<List<ClassifyChildBean>>>(view, this, refresh) {
                    @Override
                    protected void onDataNotNull(PageBaseData<List<ClassifyChildBean>> data) {
                        // has_more comes from the server's meta, so the view can decide whether
                        // another page exists; getMeta() must not be null here.
                        view.getLeaderboardChildListSuccess(data.data, refresh, data.getMeta().isHas_more());
                        Log.i("resp", data.getMeta().isHas_more() + "111");
                    }

                    @Override
                    protected Object getCondition(PageBaseData<List<ClassifyChildBean>> data, boolean refresh) {
                        // The subscriber gets null for a null body; otherwise it gets the list.
                        if (data == null) return null;
                        return data.data;
                    }

                    @Override
                    protected List getListResult(PageBaseData<List<ClassifyChildBean>> data, boolean refresh) {
                        // The list is returned only on refresh; load-more returns null.
                        if (!refresh) return null;
                        data.data.size();
                        return data.data;
                    }
                });
    }
}
