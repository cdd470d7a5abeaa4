/*
 * Handles login by phone code. getSmsCode asks the server to send a code to a phone number. login
 * posts the account and code with a signed device identity and passes the returned UserInfo to
 * CodeLoginView. Both methods show the button loading state before their request.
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
import com.sytelix.novel.interfaces.CodeLoginView;

import java.util.Map;

public class CodeLoginPresenter extends BasePresenter<CodeLoginView> {
    @Override
    public void onStart() {

    }

    public void getSmsCode(String phone) {
        view.showClickButtonLoading();
        getApi(UserApi.class)
                .getSmsCode(Urls.BASE_BOOK_INFO_URL + "/api/send-verify-code", phone)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // Shows the server's own message as a toast, then tells the view the code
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

    public void login(String account, String code) {
        view.showClickButtonLoading();
        String device_uuid = DeviceUtils.getIMEI(view.getViewContext());
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Signs the same way as BookRackPresenter.getToken: MD5 over device_uuid, the timestamp in
        // milliseconds and a fixed string, joined with no separators.
        String sign = Md5Util.encode(device_uuid + timestamp + "APP_SECRET_PLACEHOLDER");

        // Builds the body as one map of five fields: the three signing values plus account and
        // code.
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("device_uuid",device_uuid);
        map.put("timestamp",timestamp);
        map.put("sign",sign);
        map.put("account",account);
        map.put("code",code);

        getApi(UserApi.class)
                .userLogin(Urls.BASE_BOOK_INFO_URL + "/api/auth/login",map)
                    .compose(bindToLifeCycle())
                    .compose(new ResponseTransformer<>())
                    .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                        @Override
                        public void success(BaseData<UserInfo> data) {
                            // Only the inner UserInfo is passed to the view; failures get only the
                            // base subscriber handling.
                            view.loginSuccess(data.data);
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                        }
                    });
    }
}
