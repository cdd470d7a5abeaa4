/*
 * Two-button dialog callback with no-argument confirm and cancel handlers.
 */
package com.sytelix.novel.listener;

public interface OnDialogClickListener {
    void confirm();
    void cancel();
}
