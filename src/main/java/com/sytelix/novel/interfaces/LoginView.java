/*
 * Login view contract whose only callback delivers UserInfo on success.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.UserInfo;

public interface LoginView extends BaseView {
    void loginSuccess(UserInfo userInfo);
}
