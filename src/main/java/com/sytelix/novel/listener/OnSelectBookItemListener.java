/*
 * Single no-argument callback, fired when a book item is selected.
 */
package com.sytelix.novel.listener;

public interface OnSelectBookItemListener {
    void onSelectItem();
}
