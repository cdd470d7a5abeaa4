/*
 * Requests the list of available avatars from the app host and passes data.data, a UserHeadBean,
 * straight to the view. Errors go only to the base ResponseSubscriber handling.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.UserHeadBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.UserHeadPView;

public class UserHeadPrese extends BasePresenter<UserHeadPView> {

    public void getHead() {
        // The URL is read from Urls.BASE_BOOK_INFO_URL at call time, so it depends on getHost
        // having already set that field.
        getApi(UserApi.class).getHeads(Urls.BASE_BOOK_INFO_URL + "/api/user/avatars")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserHeadBean>>(view) {

                    @Override
                    public void success(BaseData<UserHeadBean> data) {
                        view.getHeadSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
