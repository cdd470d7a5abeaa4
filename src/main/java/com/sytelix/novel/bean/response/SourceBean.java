/*
 * Describes one source site of a book: its latest chapter, update time, click count, choice share,
 * site names and chapter path. The server id and the local bookId are separate fields; bookId ties
 * a stored row to a book, and the batch editor sets it just before saving a source. Neither
 * constructor derives anything, since every value is stored as given.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A source site of a book. Also a greenDAO entity (see SourceBeanDao) holding the source chosen
 * for each book.
 */
public class SourceBean implements Serializable {

    private int id;
    /** Local key: the id of the book this source belongs to. */
    private long bookId;
    private String last_chapter_name;
    private String last_updated_at;
    private int clicks;
    /** Share of readers who chose this source, in percent. */
    private String choose;
    /**
     * The batch editor compares this with each chapter host's name_abbr to pick the download host,
     * so it must equal that abbreviation exactly, including case.
     */
    private String site_name;
    private String site_cname;
    private String chapter_path;

    /**
     * Takes bookId as a long while book ids elsewhere are ints; an int widens to it without loss.
     */
    public SourceBean(int id, long bookId, String last_chapter_name, String last_updated_at,
                      int clicks, String choose, String site_name, String site_cname,
                      String chapter_path) {
        this.id = id;
        this.bookId = bookId;
        this.last_chapter_name = last_chapter_name;
        this.last_updated_at = last_updated_at;
        this.clicks = clicks;
        this.choose = choose;
        this.site_name = site_name;
        this.site_cname = site_cname;
        this.chapter_path = chapter_path;
    }

    public SourceBean() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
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

    public int getClicks() {
        return clicks;
    }

    public void setClicks(int clicks) {
        this.clicks = clicks;
    }

    public String getChoose() {
        return choose;
    }

    public void setChoose(String choose) {
        this.choose = choose;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_cname() {
        return site_cname;
    }

    public void setSite_cname(String site_cname) {
        this.site_cname = site_cname;
    }

    public String getChapter_path() {
        return chapter_path;
    }

    public void setChapter_path(String chapter_path) {
        this.chapter_path = chapter_path;
    }
}
