/*
 * Fetches version information for the about screen: getVersion calls the version endpoint under
 * the app host held in Urls.BASE_BOOK_INFO_URL and passes the unwrapped payload to
 * AboutMeView.getVersionSuccess.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.HostApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.Version;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.AboutMeView;

public class AboutMePresenter extends BasePresenter<AboutMeView> {
    @Override
    public void onStart() {

    }

    public void getVersion() {
        // The platform name and the second query argument are fixed strings. Only the host part of
        // the URL varies, and it is read from the static Urls field when the call is made, so a
        // host update made before this call, such as the one in BookCityPresenter.getHost, is
        // picked up.
        getApi(HostApi.class).getVersion(Urls.BASE_BOOK_INFO_URL + "/api/get-version", "android", "ht")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<Version>>(view) {
                    @Override
                    public void success(BaseData<Version> data) {
                        view.getVersionSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
