/*
 * Three no-argument actions on a rack book: goTop, deleteBook and moveGroup.
 */
package com.sytelix.novel.listener;

public interface EditBookRackBookListener {
    void goTop();
    void deleteBook();
    void moveGroup();
}
