/*
 * Holds one book's details plus two local fields: allProgress and an in-memory chapter list. The
 * eleven-argument constructor fills every field except bookChapterList, while the no-argument
 * constructor leaves all fields at their defaults for code that fills them through setters.
 * Accessors are plain, with no checks or conversions.
 */
package com.sytelix.novel.bean.response;

import com.sytelix.novel.bean.BookChapterBean;

import java.io.Serializable;
import java.util.List;

/**
 * Details of a book. Also a greenDAO entity (table BOOK_DETAIL_BEAN, key id): the books downloaded
 * for offline reading. bookChapterList is not stored; the reader fills it with the catalog.
 */
public class BookDetailBean implements Serializable {

    /**
     * A long key; the response beans use int ids, so an int book id widens into it without loss.
     */
    private long id;
    private String title;
    private String cover;
    private String author_name;
    private int author_id;
    private String category_name;
    private String book_status;
    private String description;
    private String last_chapter_name;
    /**
     * Kept as the received string; nothing here parses or compares it as a time.
     */
    private String last_updated_at;
    /** Local: number of chapters downloaded for offline reading. */
    private int allProgress;
    /**
     * Neither constructor sets this, so it stays null until setBookChapterList is called, and code
     * reading it must allow for null.
     */
    private List<BookChapterBean> bookChapterList;

    /**
     * Arguments follow the field order without bookChapterList; swapping two String arguments,
     * such as title and cover, still compiles but stores them in the wrong fields.
     */
    public BookDetailBean(long id, String title, String cover, String author_name, int author_id,
                          String category_name, String book_status, String description,
                          String last_chapter_name, String last_updated_at, int allProgress) {
        this.id = id;
        this.title = title;
        this.cover = cover;
        this.author_name = author_name;
        this.author_id = author_id;
        this.category_name = category_name;
        this.book_status = book_status;
        this.description = description;
        this.last_chapter_name = last_chapter_name;
        this.last_updated_at = last_updated_at;
        this.allProgress = allProgress;
    }

    /**
     * Leaves id 0, author_id 0, allProgress 0 and every reference field null.
     */
    public BookDetailBean() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public int getAuthor_id() {
        return author_id;
    }

    public void setAuthor_id(int author_id) {
        this.author_id = author_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getLast_chapter_name() {
        return last_chapter_name;
    }

    public void setLast_chapter_name(String last_chapter_name) {
        this.last_chapter_name = last_chapter_name;
    }

    public String getLast_updated_at() {
        return last_updated_at;
    }

    public void setLast_updated_at(String last_updated_at) {
        this.last_updated_at = last_updated_at;
    }

    public int getAllProgress() {
        return allProgress;
    }

    public void setAllProgress(int allProgress) {
        this.allProgress = allProgress;
    }

    public List<BookChapterBean> getBookChapterList() {
        return bookChapterList;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through this bean.
     */
    public void setBookChapterList(List<BookChapterBean> bookChapterList) {
        this.bookChapterList = bookChapterList;
    }
}
