/*
 * Loads the profile for the mine page: getUserInfo sends the caller's token to the user info
 * endpoint on the app host and gives the returned UserInfo to BookMineView.getUserInfoSuccess.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.BookMineView;

public class BookMinePresenter extends BasePresenter<BookMineView> {
    @Override
    public void onStart() {

    }

    public void getUserInfo(String token) {
        // The token comes from the caller, unlike BindAccountPresenter and BookDetailPresenter,
        // which read UserHelper.getBearerToken themselves. The caller must therefore pass it
        // already in the form the endpoint expects.
        getApi(UserApi.class).getUserInfo(Urls.BASE_BOOK_INFO_URL + "/api/auth/user/info", token)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                    @Override
                    public void success(BaseData<UserInfo> data) {
                        view.getUserInfoSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
