/*
 * Progress callback that reports a progress value for the item at index.
 */
package com.sytelix.novel.listener;

public interface OnProgressBarListener {
    void onProgressChange(int index,int progress);
}
