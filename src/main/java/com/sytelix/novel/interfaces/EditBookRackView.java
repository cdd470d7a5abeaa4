/*
 * Rack editing contract whose callbacks echo back the item they act on: a rack entry or a folder's
 * book entry paired with its catalog list, or the deleted entry itself.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.NewBookRackBean;

import java.util.List;

public interface EditBookRackView extends BaseView {

    void getCategorySuccess(NewBookRackBean item, List<CatalogBean> categoryList);
    void deleteBookSuccess(NewBookRackBean item);
    void getCategoryForFolderSuccess(NewBookRackBean.BookcasesBean cases, List<CatalogBean> categoryList);
    void deleteFolderSuccess(NewBookRackBean item);
}
