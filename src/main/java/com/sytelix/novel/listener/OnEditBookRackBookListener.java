/*
 * Per-item rack book actions, each receiving the position of the book acted on.
 */
package com.sytelix.novel.listener;

public interface OnEditBookRackBookListener {
    void goTop(int position);
    void deleteBook(int position);
    void moveGroup(int position);
}
