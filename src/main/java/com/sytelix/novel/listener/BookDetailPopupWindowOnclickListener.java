/*
 * Callback with three no-argument click handlers for book detail, feedback and share.
 */
package com.sytelix.novel.listener;

public interface BookDetailPopupWindowOnclickListener {
    void onBookDeatilClick();
    void onBookFeedBackClick();
    void onBookShareClick();

}
