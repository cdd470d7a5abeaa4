/*
 * Singleton local store for reading data. Chapter text goes to files located by BookManager, while
 * reading records and font entries go through greenDAO DAOs from the application's session.
 */
package com.sytelix.novel.local;

import com.greendao.gen.BookRecordBeanDao;
import com.greendao.manager.DbManager;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.util.BookManager;
import com.sytelix.novel.util.IOUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;

public class BookRepository {
    /**
     * volatile ensures the double-checked locking in getInstance never hands out a partly
     * constructed instance.
     */
    private static volatile BookRepository sInstance;

    public static BookRepository getInstance() {
        if (sInstance == null) {
            synchronized (BookRepository.class) {
                if (sInstance == null) {
                    sInstance = new BookRepository();
                }
            }
        }
        return sInstance;
    }

    /**
     * FileWriter truncates any existing chapter file. A write error is printed and the partial
     * file deleted, so the chapter does not count as cached.
     */
    public void saveChapterInfo(String bookId, String chapterTitle, String content) {
        File bookFile = BookManager.getBookFile(bookId, chapterTitle);
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(bookFile));
            bw.write(content);
            // Flushing inside the try means a failed write is caught here and triggers the delete.
            bw.flush();
        } catch (IOException e) {
            e.printStackTrace();
            bookFile.delete();
        } finally {
            // Closing in finally releases the file handle whether the write succeeded or failed.
            IOUtils.close(bw);
        }
    }

    public void saveBookRecord(BookRecordBean bookRecordBean) {
        DbManager.getDaoSession(ReaderApplication.getContext()).getBookRecordBeanDao().insertOrReplace(bookRecordBean);
    }

    public BookRecordBean getBookRecord(String bookId) {
        // Looks up by the BookId column; unique() gives null when the book has no record and
        // throws if more than one row matches.
        return DbManager.getDaoSession(ReaderApplication.getContext()).getBookRecordBeanDao().queryBuilder().where(BookRecordBeanDao.Properties.BookId.eq(bookId)).unique();
    }

    public List<BookRecordBean> getBookRecords() {
        return DbManager.getDaoSession(ReaderApplication.getContext()).getBookRecordBeanDao().loadAll();
    }

    public void deleteBookRecords() {
        DbManager.getDaoSession(ReaderApplication.getContext()).getBookRecordBeanDao().deleteAll();
    }

    public void saveFonts(FontsBean fontsBean) {
        DbManager.getDaoSession(ReaderApplication.getContext()).getFontsBeanDao().insertOrReplace(fontsBean);
    }

    public FontsBean getFonts(String fontId) {
        // Loads by primary key and returns null when no font with this id was saved.
        return DbManager.getDaoSession(ReaderApplication.getContext()).getFontsBeanDao().load(fontId);
    }
}
