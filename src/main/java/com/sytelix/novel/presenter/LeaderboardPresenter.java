/*
 * Fetches the leaderboard index from the book-source base URL, not the book-info one, and gives
 * the whole response to LeaderboardView.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.LeaderboardLeftBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.LeaderboardView;

import java.util.List;

public class LeaderboardPresenter extends BasePresenter<LeaderboardView> {


    @Override
    public void onStart() {

    }

    public void getLeaderboard() {
        // The loading state is shown before the request.
        view.showLoading();
        getApi(BookRackApi.class)
                .getLeaderBoard(Urls.BASE_BOOK_SOURCE_URL + "/list/top/index.htm")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<LeaderboardLeftBean>>>(view) {
                    @Override
                    public void success(BaseData<List<LeaderboardLeftBean>> data) {
                        // The full BaseData wrapper is handed over, not just its data list.
                        view.getLeaderboardSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
