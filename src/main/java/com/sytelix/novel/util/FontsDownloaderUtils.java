package com.sytelix.novel.util;

import com.corelibs.utils.rxbus.RxBus;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.response.FontsBean;
import com.sytelix.novel.event.FontsProgress;
import com.sytelix.novel.local.BookRepository;

import java.io.File;

/**
 * Downloads reading fonts into the app's "fonts" folder, one file per font name, and reports
 * progress as FontsProgress events (status 1 downloading, 2 downloaded, 0 failed).
 */
public class FontsDownloaderUtils {

    /**
     * The file a font is stored in; BookManager.isFontsCached and the page engine read the same
     * path. FileDownloader only renames its temp file to this name once the download is complete.
     */
    public static File getFontFile(String fontName) {
        return new File(ReaderApplication.getContext().getFilesDir(), "fonts/" + fontName);
    }

    /**
     * Each download has its own listener, so several fonts can load at the same time. When one
     * completes its bean is saved, which the font dialog requires along with the file.
     */
    public static void downLoadFonts(final FontsBean item, String name, String url, final int position) {
        FileDownloader.getImpl().create(url)
                .setPath(getFontFile(name).getAbsolutePath())
                .setListener(new FileDownloadSampleListener() {
                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        RxBus.getDefault().send(new FontsProgress(position, task, 1));
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        BookRepository.getInstance().saveFonts(item);
                        RxBus.getDefault().send(new FontsProgress(position, task, 2));
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        RxBus.getDefault().send(new FontsProgress(position, task, 0));
                    }
                })
                .start();
    }
}
