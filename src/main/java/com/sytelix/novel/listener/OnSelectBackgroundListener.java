/*
 * Single no-argument callback, fired when a background is selected.
 */
package com.sytelix.novel.listener;

public interface OnSelectBackgroundListener {
    void onSelectBackground();
}
