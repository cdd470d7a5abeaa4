/*
 * Handles startup. getHost fetches the server host set and stores the three hosts in Urls' static
 * fields. It then requests a visitor token and saves the Host object to preferences. getToken
 * signs a visitor login with the device id and the current time, and saves the returned user data
 * through UserHelper.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.Md5Util;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.api.HostApi;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.VisitorLoginRequest;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.VisitorUserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.StartView;

public class StartPresenter extends BasePresenter<StartView> {

    public StartPresenter() {
    }

    public void getToken() {
        VisitorLoginRequest request = new VisitorLoginRequest();
        // The device id, the millisecond timestamp and a fixed suffix string are joined in that
        // order. The MD5 of the result becomes sign, so the server must rebuild the same string to
        // check it.
        request.device_uuid = DeviceUtils.getIMEI(view.getViewContext());
        request.timestamp = String.valueOf(System.currentTimeMillis());
        request.sign = Md5Util.encode(request.device_uuid + request.timestamp + "SIGN_SECRET_PLACEHOLDER");
        getApi(UserApi.class).getVisitorToken(Urls.BASE_BOOK_INFO_URL + "/api/auth/visitor-login", request)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<VisitorUserInfo>>(view) {

                    @Override
                    public void success(BaseData<VisitorUserInfo> data) {
                        UserHelper.saveVisitorUserData(data.data);
                    }
                });
    }

    public void getHost() {
        getApi(HostApi.class).getHost(Urls.HOST)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<Host>>(view) {

                    @Override
                    public void success(BaseData<Host> data) {
                        // The hosts are assigned before getToken runs because the login URL is
                        // built from Urls.BASE_BOOK_INFO_URL at call time.
                        Urls.BASE_BOOK_INFO_URL = data.data.getApp().getHost();
                        Urls.BASE_BOOK_SOURCE_URL = data.data.getMain().getHost();
                        Urls.BASE_BOOK_SEARCH_URL = data.data.getSearch().getHost();
                        getToken();
                        // The whole Host object is saved after the token request starts, and
                        // SelectCatalogPresenter later reads it back for chapter hosts.
                        PreferencesHelper.saveData(data.data);
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
