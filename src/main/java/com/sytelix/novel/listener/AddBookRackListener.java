/*
 * Callback for adding a book, given a section and a position inside that section.
 */
package com.sytelix.novel.listener;

public interface AddBookRackListener {
    void addBook(int section,int positionInSection);
}
