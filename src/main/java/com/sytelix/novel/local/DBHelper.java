/*
 * Static lookup of a saved SourceBean by its primary key, unlike SourceRepository.getSource, which
 * queries the BookId column.
 */
package com.sytelix.novel.local;

import com.greendao.manager.DbManager;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.response.SourceBean;

public class DBHelper {
    public static SourceBean getSourceBean(long bookID) {
        return DbManager.getDaoSession(ReaderApplication.getContext()).getSourceBeanDao().load(bookID);
    }
}
