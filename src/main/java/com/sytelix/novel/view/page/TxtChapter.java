package com.sytelix.novel.view.page;

/**
 * One chapter of the book being read, built from the catalog's BookChapterBean. The title is the
 * decrypted chapter name, which is also the name of the chapter's cache file.
 */
public class TxtChapter {

    private final String bookId;
    private final String title;
    private final String link;

    public TxtChapter(String bookId, String title, String link) {
        this.bookId = bookId;
        this.title = title;
        this.link = link;
    }

    public String getBookId() {
        return bookId;
    }

    public String getTitle() {
        return title;
    }

    /** Content path, relative to the chapter host. */
    public String getLink() {
        return link;
    }
}
