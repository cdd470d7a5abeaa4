/*
 * Registration contract: success delivers UserInfo, and getSmsCode takes no arguments.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.UserInfo;

public interface RegisterView extends BaseView {
    void registerSuccess(UserInfo userInfo);

    void getSmsCode();
}
