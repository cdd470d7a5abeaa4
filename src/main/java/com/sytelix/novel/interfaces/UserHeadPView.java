/*
 * View contract with one callback delivering the fetched UserHeadBean.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.UserHeadBean;

public interface UserHeadPView extends BaseView {
    void getHeadSuccess(UserHeadBean data);
}
