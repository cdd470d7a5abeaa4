/*
 * Downloads every chapter of a book, one after another, into that book's cache folder, with one
 * shared listener for the whole queue. Each task carries three tags: its 1-based chapter position,
 * the book bean and the chapter total. When a chapter completes, the listener sends a
 * DownloadProgress event with the position and the book id. When the first chapter completes, it
 * also stores the total as the book's all-progress and saves the book through the DAO's
 * insertOrReplace. Errors and warnings are only logged.
 */
package com.sytelix.novel.util;

import android.util.Log;

import com.corelibs.utils.rxbus.RxBus;
import com.greendao.manager.DbManager;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.BookChapterBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.event.DownloadProgress;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 下载所有章节
 */
public class AllBookDownloaderUtils {

    /**
     * Set to the list size on each call and copied into tag 2 of every task built in that call.
     */
    private static int chapterCount;
    static FileDownloadListener downloadBookListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Tag 0 is the 1-based position set in downLoadAllBook, so the third chapter in the
            // list yields 3.
            int index = (int)task.getTag(0);
            BookDetailBean bookDetailBean = ((BookDetailBean)task.getTag(1));
            if (bookDetailBean == null) {
                return;
            }
            if (index > 0) {
                // Only the first chapter's completion records the total, so the book row is
                // written once per run; with 20 chapters, allProgress becomes 20.
                if (index == 1) {
                    bookDetailBean.setAllProgress((int) task.getTag(2));
                    DbManager.getDaoSession(ReaderApplication.getContext()).getBookDetailBeanDao().insertOrReplace(bookDetailBean);
                }
                // Sent for each completed chapter, with the book id turned into text by
                // concatenating it with an empty string.
                RxBus.getDefault().send(new DownloadProgress(index, "" + bookDetailBean.getId()));
            }

            Log.i("FileDownloaderUtils", "completed");
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.i("FileDownloaderUtils", "error");
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            Log.i("FileDownloaderUtils", "warn");
        }

        @Override
        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void blockComplete(BaseDownloadTask task) {

        }

        @Override
        protected void retry(BaseDownloadTask task, Throwable ex, int retryingTimes, int soFarBytes) {

        }
    };

    /**
     * An empty chapter list builds no tasks. The folder is created first so each chapter file path
     * has an existing parent.
     */
    public static void downLoadAllBook(String baseUrl, BookDetailBean bookDetailBean, List<BookChapterBean> chapters) {
        chapterCount = chapters.size();

        File bookFolder = new File(Constant.BOOK_CACHE_PATH + bookDetailBean.getId());
        if (!bookFolder.exists()) {
            bookFolder.mkdirs();
        }
        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(downloadBookListener);
        List<BaseDownloadTask> tasks = new ArrayList<>();
        // Position is i + 1, so the chapter at list index 0 is tagged 1.
        for (int i = 0; i < chapters.size(); i++) {
            tasks.add(FileDownloader.getImpl().create(baseUrl + chapters.get(i).getLink())
                    .setPath(BookManager.getChapterFile("" + bookDetailBean.getId(), chapters.get(i).getTitle()).getPath())
                    .setTag(0, i + 1).setTag(1, bookDetailBean).setTag(2, chapterCount));
        }
        // Progress callbacks are turned off, and the listener's progress method does nothing
        // anyway.
        queueSet.disableCallbackProgressTimes();
        // Each failed task is retried once before error is called.
        queueSet.setAutoRetryTimes(1);
        // Tasks run one at a time in list order, so chapter 1 completes before chapter 2 starts.
        queueSet.downloadSequentially(tasks);
        queueSet.start();
    }

}
