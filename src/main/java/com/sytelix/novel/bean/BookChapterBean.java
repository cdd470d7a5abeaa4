package com.sytelix.novel.bean;

import java.io.Serializable;

/**
 * One chapter of a book's catalog as the reader keeps it. The list is cached as JSON in
 * BOOK_CACHE_PATH/&lt;bookId&gt;/&lt;bookId&gt;.cl, so every property has a getter and a setter.
 */
public class BookChapterBean implements Serializable {

    /** Decrypted chapter title; also the name of the downloaded chapter file. */
    private String title;
    /** Book id as a decimal string. */
    private String bookId;
    /** Chapter index as a string. */
    private String id;
    /** Content path, relative to the chapter host. */
    private String link;
    /** Path of the chapter on its original site. */
    private String sourceUrl;
    /** Whether this chapter is the one being read (catalog list highlight). */
    private boolean currentSelect;
    /** Whether the catalog list is drawn in night mode. */
    private boolean nightMode;

    public BookChapterBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public boolean isCurrentSelect() {
        return currentSelect;
    }

    public void setCurrentSelect(boolean currentSelect) {
        this.currentSelect = currentSelect;
    }

    public boolean isNightMode() {
        return nightMode;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
