/*
 * Logs in with account and password. The request is signed with the device id and the current
 * time, and the resulting UserInfo goes to LoginView.
 */
package com.sytelix.novel.presenter;

import android.util.ArrayMap;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.Md5Util;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {


    @Override
    public void onStart() {

    }

    public void login(String account, String password) {
        // The button loading state is shown before the signing and the request.
        this.view.showClickButtonLoading();
        String deviceId = DeviceUtils.getIMEI(view.getViewContext());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The MD5 covers device id + timestamp + a constant suffix. The same timestamp string is
        // also sent as a parameter so the server can recompute the sign.
        String sign = Md5Util.encode(deviceId + timestamp + "YOUR_SIGN_SECRET");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("device_uuid", deviceId);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        params.put("account", account);
        params.put("password", password);
        getApi(UserApi.class)
                .userLogin(Urls.BASE_BOOK_INFO_URL + "/api/auth/login", params)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                    @Override
                    public void success(BaseData<UserInfo> data) {
                        // Only the UserInfo inside the response is passed to the view.
                        view.loginSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
