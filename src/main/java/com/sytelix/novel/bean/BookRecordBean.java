package com.sytelix.novel.bean;

/**
 * Reading record of one book (greenDAO entity, table BOOK_RECORD_BEAN, key bookId). There is one
 * row per book; saving again replaces it.
 */
public class BookRecordBean {

    /** Book id as a decimal string; the primary key. */
    private String bookId;
    private String bookName;
    /** Author name (the spelling is the one the callers use). */
    private String authar;
    /** Time of the last read, in milliseconds. */
    private long time;
    private String cover;
    /** Whether the book is on the rack (set by the reading-history screen). */
    private boolean isAddBookRack;
    /** Title of the chapter being read. */
    private String chapterName;
    /** Index of the chapter being read, in catalog order. */
    private int chapter;
    /** Page within that chapter, for restoring the position. */
    private int pagePos;

    public BookRecordBean(String bookId, String bookName, String authar, long time, String cover,
                          boolean isAddBookRack, String chapterName, int chapter, int pagePos) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.authar = authar;
        this.time = time;
        this.cover = cover;
        this.isAddBookRack = isAddBookRack;
        this.chapterName = chapterName;
        this.chapter = chapter;
        this.pagePos = pagePos;
    }

    public BookRecordBean() {
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthar() {
        return authar;
    }

    public void setAuthar(String authar) {
        this.authar = authar;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean getIsAddBookRack() {
        return isAddBookRack;
    }

    public void setIsAddBookRack(boolean isAddBookRack) {
        this.isAddBookRack = isAddBookRack;
    }

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getPagePos() {
        return pagePos;
    }

    public void setPagePos(int pagePos) {
        this.pagePos = pagePos;
    }
}
