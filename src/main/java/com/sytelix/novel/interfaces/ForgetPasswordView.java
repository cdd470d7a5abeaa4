/*
 * Password-reset contract: login and password-change success each deliver UserInfo, and getSmsCode
 * carries no data.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.UserInfo;

public interface ForgetPasswordView extends BaseView {
    void loginSuccess(UserInfo userInfo);

    void getSmsCode();

    void changePasswordSuccess(UserInfo userInfo);
}
