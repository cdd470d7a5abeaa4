/*
 * Two no-argument actions on a rack folder: renameGroup and disbandGroup.
 */
package com.sytelix.novel.listener;

public interface EditBookRackFolderListener {
    void renameGroup();
    void disbandGroup();
}
