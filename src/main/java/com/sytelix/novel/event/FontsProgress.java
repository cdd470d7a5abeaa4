package com.sytelix.novel.event;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * Download progress of one font: its position in the font list, the running task and the font
 * status (0 not downloaded, 1 downloading, 2 downloaded, 4 in use).
 */
public class FontsProgress {

    private int position;
    private BaseDownloadTask task;
    private int status;

    public FontsProgress(int position, BaseDownloadTask task, int status) {
        this.position = position;
        this.task = task;
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public BaseDownloadTask getTask() {
        return task;
    }

    public int getStatus() {
        return status;
    }
}
