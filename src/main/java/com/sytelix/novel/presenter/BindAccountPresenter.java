/*
 * Drives account binding for the current user in two steps: getSmsCode asks the server to send a
 * verification code to the given number, then bind posts the account and that code with the user's
 * bearer token. Both methods show the button loading first and hand the subscriber the view. On a
 * successful bind, the current view and the AccountBindingActivity and SettingActivity screens are
 * all closed through AppManager.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.common.AppManager;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.BindAccountView;
import com.sytelix.novel.ui.AccountBindingActivity;
import com.sytelix.novel.ui.SettingActivity;

public class BindAccountPresenter extends BasePresenter<BindAccountView> {
    @Override
    public void onStart() {

    }

    public void getSmsCode(String phoneNumber) {
        view.showClickButtonLoading();
        getApi(UserApi.class).getSmsCode(Urls.BASE_BOOK_INFO_URL + "/api/send-verify-code", phoneNumber)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The toast shows the server's own message rather than a local string, and
                        // view.getSmsCode then notifies the screen that the code was sent.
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
     * The code goes out as typed; the server tells a wrong one.
     */
    public void bind(String account, String code) {
        view.showClickButtonLoading();
        getApi(UserApi.class).bindPhonerEmail(Urls.BASE_BOOK_INFO_URL + "/api/auth/user/bind", UserHelper.getBearerToken(), account, code)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>(view) {
                    @Override
                    public void success(BaseData<UserInfo> data) {

                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.bind_success));
                        // After the view finishes itself, AppManager is asked to finish the
                        // AccountBindingActivity and SettingActivity classes too, so a success
                        // closes the whole binding path rather than only this screen.
                        view.finishView();
                        AppManager.getAppManager().finishActivity(AccountBindingActivity.class);
                        AppManager.getAppManager().finishActivity(SettingActivity.class);

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }

}
