/*
 * Folder contents contract: deletion success returns the deleted book entry itself.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.NewBookRackBean;

public interface FolderListView extends BaseView {

    void deleteBookSuccess(NewBookRackBean.BookcasesBean item);
}
