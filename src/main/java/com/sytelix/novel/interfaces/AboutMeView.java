/*
 * View contract adding one callback that delivers fetched version information.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.Version;

public interface AboutMeView extends BaseView {

    void getVersionSuccess(Version version);
}
