/*
 * Folder picker contract: the rack's folder list arrives wrapped in BaseData, and adding to a
 * folder reports success without data.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.MyBookRackFolders;

import java.util.List;

public interface BookFolderView extends BaseView {

    void getMyBookRackFoldersSuccess(BaseData<List<MyBookRackFolders>> myBookRackFolders);

    void addToFolderSuccess();
}
