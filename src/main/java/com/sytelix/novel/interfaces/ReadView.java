/*
 * Reader view contract: catalog success delivers a CatalogBean list, and rack-add success and
 * catalog error carry nothing.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.CatalogBean;

import java.util.List;

public interface ReadView extends BaseView {

    void addBookRacksuccess();
    void getCategorySuccess(List<CatalogBean> data);
    void getCategoryError();
}
