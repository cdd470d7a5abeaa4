/*
 * View contract with one callback that delivers the fetched user information.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.UserInfo;

public interface BookMineView extends BaseView {

    void getUserInfoSuccess(UserInfo userInfo);
}
