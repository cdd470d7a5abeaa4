/*
 * Per-item rack folder actions, each receiving the position of the folder acted on.
 */
package com.sytelix.novel.listener;

public interface OnEditBookRackFolderListener {
    void renameGroup(int position);
    void disbandGroup(int position);
}
