/*
 * Code-login contract: login success delivers UserInfo, and getSmsCode signals with no data.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.UserInfo;

public interface CodeLoginView extends BaseView {
    void loginSuccess(UserInfo userInfo);

    void getSmsCode();
}
