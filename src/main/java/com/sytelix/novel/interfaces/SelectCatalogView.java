/*
 * Catalog picker contract with one callback delivering the CatalogBean list.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.CatalogBean;

import java.util.List;

public interface SelectCatalogView extends BaseView {

    void getCategorySuccess(List<CatalogBean> categoryResBeans);
}
