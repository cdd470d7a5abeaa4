/*
 * Singleton data access over the greenDAO session for the book rack. It saves and loads folder
 * rows, rack list rows and NewBookRackBean rows, each through its own DAO fetched from the session
 * on every call. getNewBookRackIds flattens the NewBookRackBean rows into a set of book ids,
 * opening folder rows to reach the books inside them.
 */
package com.sytelix.novel.local;

import com.greendao.gen.NewBookRackBeanDao;
import com.greendao.manager.DbManager;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.bean.response.NewBookRackBean;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BookRackRepository {
    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile BookRackRepository sInstance;
    public static BookRackRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRackRepository.class) {
                // The check is repeated inside the lock, because another thread may have created
                // the instance between the first check and taking the lock.
                if (sInstance == null) {
                    sInstance = new BookRackRepository();
                }
            }
        }
        return sInstance;
    }

    public void saveBookRackFolder(MyBookRackFolders myBookRackFolders) {
        DbManager.getDaoSession(ReaderApplication.getContext()).getMyBookRackFoldersDao().insertOrReplace(myBookRackFolders);
    }

    public List<MyBookRackFolders> getBookRackFolder() {
        return DbManager.getDaoSession(ReaderApplication.getContext()).getMyBookRackFoldersDao().loadAll();
    }

    public void saveBookRack(MyBookRackList myBookRackList) {
        DbManager.getDaoSession(ReaderApplication.getContext()).getMyBookRackListDao().insertOrReplace(myBookRackList);
    }
    public void saveNewBookRack(NewBookRackBean bookRackBean) {
        DbManager.getDaoSession(ReaderApplication.getContext()).getNewBookRackBeanDao().insertOrReplace(bookRackBean);
    }

    public List<MyBookRackList> getBookRack() {
        return DbManager.getDaoSession(ReaderApplication.getContext()).getMyBookRackListDao().loadAll();
    }
    public List<NewBookRackBean> getNewBookRack() {
        return DbManager.getDaoSession(ReaderApplication.getContext()).getNewBookRackBeanDao().loadAll();
    }

    /**
     * Ids (source_novel_id) of the books in the local rack copy, alone or inside a folder.
     */
    public Set<String> getNewBookRackIds() {
        // A set is used, so a book listed twice yields a single id.
        Set<String> ids = new HashSet<>();
        for (NewBookRackBean bean : getNewBookRack()) {
            // Folder rows contribute their books' ids and no id of their own, and a folder whose
            // bookcases are null adds nothing.
            if (bean.isIs_folder()) {
                if (bean.getBookcases() != null) {
                    for (NewBookRackBean.BookcasesBean book : bean.getBookcases()) {
                        ids.add(String.valueOf(book.getSource_novel_id()));
                    }
                }
            } else {
                ids.add(String.valueOf(bean.getSource_novel_id()));
            }
        }
        return ids;
    }

    /**
     * Clears only the MyBookRackList table; folder rows and NewBookRackBean rows stay.
     */
    public void deleteBookRack() {
        DbManager.getDaoSession(ReaderApplication.getContext()).getMyBookRackListDao().deleteAll();
    }
    public void deleteBookRackToIndex(NewBookRackBean bookRackBean) {
        DbManager.getDaoSession(ReaderApplication.getContext()).getNewBookRackBeanDao().delete(bookRackBean);
    }

    /**
     * Matches a Cid equal to id with "_1" appended, so "42" looks up "42_1". unique() returns null
     * when nothing matches and throws if several rows do.
     */
    public NewBookRackBean getBookRackForId(String id){
        return DbManager.getDaoSession(ReaderApplication.getContext()).getNewBookRackBeanDao().queryBuilder()
                .where(NewBookRackBeanDao.Properties.Cid.eq(id+"_1")).unique();
    }
}
