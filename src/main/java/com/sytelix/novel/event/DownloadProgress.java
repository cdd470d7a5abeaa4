/*
 * Event that pairs a download progress value with the id of its book.
 */
package com.sytelix.novel.event;

public class DownloadProgress {
    public int progress;//下载进度
    public String bookId;

    public DownloadProgress(int progress , String bookId) {
        this.progress = progress;
        this.bookId = bookId;
    }
}
