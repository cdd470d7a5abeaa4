/*
 * Singleton that saves SourceBean rows and finds the one stored for a given book id.
 */
package com.sytelix.novel.local;

import com.greendao.gen.SourceBeanDao;
import com.greendao.manager.DbManager;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.response.SourceBean;

public class SourceRepository {
    private static volatile SourceRepository sInstance;
    public static SourceRepository getInstance() {
        if (sInstance == null) {
            synchronized (SourceRepository.class) {
                if (sInstance == null) {
                    sInstance = new SourceRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * insertOrReplace overwrites any stored row that has the same primary key.
     */
    public void SaveSource(SourceBean bean){
         DbManager.getDaoSession(ReaderApplication.getContext()).getSourceBeanDao().insertOrReplace(bean);
    }

    public SourceBean getSource(long bookId) {
        // Queries the BookId column; unique() returns null when no source is saved for the book.
        return DbManager.getDaoSession(ReaderApplication.getContext()).getSourceBeanDao().queryBuilder().where(SourceBeanDao.Properties.BookId.eq(bookId)).unique();
    }
}
