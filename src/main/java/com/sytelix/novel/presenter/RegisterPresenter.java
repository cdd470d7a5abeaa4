/*
 * Signs up a new user in two steps: request an SMS code for a phone number, then register with
 * account, password and that code. The register call is signed with the device id and current
 * time. Each response goes to RegisterView through a view-bound ResponseSubscriber.
 */
package com.sytelix.novel.presenter;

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
import com.sytelix.novel.interfaces.RegisterView;

public class RegisterPresenter extends BasePresenter<RegisterView> {


    @Override
    public void onStart() {

    }

    public void getSmsCode(String phone) {
        // The button loading state is shown before the code request.
        this.view.showClickButtonLoading();
        getApi(UserApi.class).getSmsCode(Urls.BASE_BOOK_INFO_URL + "/api/send-verify-code", phone)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The toast shows the server's message, and then the view is told the code
                        // was sent.
                        ToastMgr.show(data.message);
                        view.getSmsCode();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                    }
                });
    }

    public void register(String account, String password, String code, String type) {
        this.view.showClickButtonLoading();
        String deviceId = DeviceUtils.getIMEI(view.getViewContext());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // The MD5 is taken over device id + timestamp + a constant suffix, and all three values
        // are sent so the server can check the sign.
        String sign = Md5Util.encode(deviceId + timestamp + "YOUR_SIGN_SECRET");
        getApi(UserApi.class)
                .userRegister(Urls.BASE_BOOK_INFO_URL + "/api/auth/register", deviceId, timestamp, sign, account, password, password, code)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                    @Override
                    public void success(BaseData<UserInfo> data) {
                        // Only the UserInfo inside the response goes to the view.
                        view.registerSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
