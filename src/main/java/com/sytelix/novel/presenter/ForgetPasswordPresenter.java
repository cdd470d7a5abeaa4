/*
 * Backs the forgotten-password flow: request an SMS code for a phone number, log in with the
 * account and that code, then set a new password. getSmsCode and login call UserApi without a
 * token. changePassword sends the bearer token from UserHelper, so it relies on the user being
 * logged in first. Every response is unwrapped by ResponseTransformer and handed to
 * ForgetPasswordView through a view-bound ResponseSubscriber.
 */
package com.sytelix.novel.presenter;

import android.util.ArrayMap;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.Md5Util;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.ForgetPasswordView;

public class ForgetPasswordPresenter extends BasePresenter<ForgetPasswordView> {

    @Override
    public void onStart() {

    }

    /**
     * 获取验证码
     */
    public void getSmsCode(String phone) {
        // The button loading state is shown before the request is sent.
        this.view.showClickButtonLoading();
        getApi(UserApi.class).getSmsCode(Urls.BASE_BOOK_INFO_URL + "/api/send-verify-code", phone)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The toast shows the server's own message text, and then the view is told
                        // that the code was sent.
                        ToastMgr.show(data.message);
                        view.getSmsCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * 验证码登录
     */
    public void login(String account, String code) {
        // The sign is the MD5 of device id, then timestamp, then a constant suffix. For device id
        // D and timestamp T the hashed string is D+T+suffix, and D and T are also sent so the
        // server can rebuild it.
        String deviceId = DeviceUtils.getIMEI(view.getViewContext());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String sign = Md5Util.encode(deviceId + timestamp + "YOUR_SIGN_SECRET");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("device_uuid", deviceId);
        params.put("timestamp", timestamp);
        params.put("sign", sign);
        params.put("account", account);
        // The same login endpoint as password login, but the key here is "code" rather than
        // "password".
        params.put("code", code);
        getApi(UserApi.class)
                .userLogin(Urls.BASE_BOOK_INFO_URL + "/api/auth/login", params)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                    @Override
                    public void success(BaseData<UserInfo> data) {
                        // Only the UserInfo inside the wrapper goes to the view.
                        view.loginSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    public void changePassword(String pwd, String confir_pwd) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Both values are sent exactly as given; this method does not compare them, so checking
        // that they match is left to the server.
        params.put("password", pwd);
        params.put("password_confirmation", confir_pwd);
        // The password change goes through the user-info update endpoint, with only the two
        // password fields in the body.
        getApi(UserApi.class)
                .changeUserInfo(Urls.BASE_BOOK_INFO_URL + "/api/auth/user/info", UserHelper.getBearerToken(), params)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                    @Override
                    public void success(BaseData<UserInfo> data) {
                        view.changePasswordSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }
}
