/*
 * Six no-argument click handlers, one for each entry of the book rack popup menu.
 */
package com.sytelix.novel.listener;

public interface BookRackPopupWindowOnclickListener {

    void onUpdateTimeSortClick();

    void onReadHistoryClick();

    void onBatchEditClick();

    void onFeedBackClick();

    void onListModeClick();

    void onMyDownloadClick();
}
