/*
 * Callback that receives the chosen download option as a position index.
 */
package com.sytelix.novel.listener;

public interface DownloadSelectListener {
    void selectType(int position);
}
