/*
 * Starts single downloads of a chapter, the app package or a book cover, all through one shared
 * listener. The integer tag set on each task picks the listener's reaction: 0 for a chapter, 1 for
 * a cover, 2 for the package. For the package, byte progress is forwarded as UpdateApkEvent, and
 * completion installs the file at apkPath. For a chapter, completion sends OpenBook(false) and an
 * error sends OpenBook(true). downLoadApk sets apkPath before it starts its task, because
 * completion reads that static field.
 */
package com.sytelix.novel.util;

import android.util.Log;

import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.event.OpenBook;
import com.sytelix.novel.event.UpdateApkEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;

import java.io.File;

public class FileDownloaderUtils {

    static FileDownloadListener downloadBookListener = new FileDownloadListener() {
        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // Only the package download reports bytes; 512 of 2048 bytes becomes
            // UpdateApkEvent(512, 2048).
            if ((int) task.getTag() == 2) {
                RxBus.getDefault().send(new UpdateApkEvent(soFarBytes, totalBytes));
            }
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            // Each task carries the type it was started with, so downloads that overlap don't
            // read one another's type.
            if ((int) task.getTag() == 0) {
                RxBus.getDefault().send(new OpenBook(false));
            } else if ((int) task.getTag() == 2) {
                // apkPath is the static field set by downLoadApk to the same path that task saves
                // to.
                ApkUtils.installAPK(apkPath);
            }
            Log.i("FileDownloaderUtils", "completed");
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

        }

        @Override
        protected void error(BaseDownloadTask task, Throwable e) {
            Log.i("FileDownloaderUtils", "error");
            // A failed chapter sends OpenBook with true and a completed one sends it with false,
            // so chapter subscribers get a reply either way; covers and the package only log
            // errors.
            if ((int) task.getTag() == 0) {
                RxBus.getDefault().send(new OpenBook(true));
            }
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
     * Written by downLoadApk before its task starts and read on completion.
     */
    private static String apkPath;
    /**
     * Set just before each start and copied into the task's tag; the listener reads the tag, not
     * this field.
     */
    private static int downType;

    /**
     * The chapter's file path comes from BookManager.getChapterFile, inside the book folder
     * created first.
     */
    public static void downLoadSingleBook(String baseUrl, String contentBookId, String chapterLink, String title) {
        downType = 0;
        File bookFolder = new File(Constant.BOOK_CACHE_PATH + contentBookId);
        if (!bookFolder.exists()) {
            bookFolder.mkdirs();
        }
        FileDownloader.getImpl().create(baseUrl + chapterLink)
                .setPath(BookManager.getChapterFile(contentBookId, title).getPath())
                .setTag(downType)
                .setListener(downloadBookListener)
                .start();
    }

    public static void downLoadApk(String downUrl) {
        // The package is always saved as app.apk in the package cache folder, and each new
        // download replaces the same path.
        apkPath = Constant.APK_CACHE_PATH + "/" + "app.apk";
        downType = 2;
        File apkFolder = new File(Constant.APK_CACHE_PATH);
        if (!apkFolder.exists()) {
            apkFolder.mkdirs();
        }
        FileDownloader.getImpl().create(downUrl)
                .setPath(Constant.APK_CACHE_PATH + "/" + "app.apk")
                .setTag(downType)
                .setListener(downloadBookListener)
                .start();
    }

    /**
     * Saves the cover as bookId.cover inside the same per-book folder used for chapters.
     */
    public static void downCover (String bookId, String downUrl) {
        File bookFolder = new File(Constant.BOOK_CACHE_PATH + bookId);
        if (!bookFolder.exists()) {
            bookFolder.mkdirs();
        }
        FileDownloader.getImpl().create(downUrl)
                .setPath(Constant.BOOK_CACHE_PATH + bookId + "/" + bookId + ".cover")
                // Type 1: a cover neither opens a book nor installs anything when it completes.
                .setTag(1)
                .setListener(downloadBookListener)
                .start();
    }
}
