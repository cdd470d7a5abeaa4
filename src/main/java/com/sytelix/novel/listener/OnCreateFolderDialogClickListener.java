/*
 * Dialog callback: confirm receives the entered folder name, and cancel takes no argument.
 */
package com.sytelix.novel.listener;

public interface OnCreateFolderDialogClickListener {
    void confirm(String name);
    void cancel();
}
