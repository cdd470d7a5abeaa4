/*
 * Holds one recommended book: an int id and six strings with plain accessors and no logic. Its
 * fields match HotterOrEndBean one for one in name and type, so either bean can be copied into the
 * other field by field.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A recommended book.
 */
public class BookRecommendBean implements Serializable {

    /**
     * Plain int, so a missing id reads as 0 rather than null.
     */
    private int source_novel_id;
    private String title;
    private String desc;
    private String dp_author_name;
    private String dp_category_name;
    /**
     * A free string; no set of status values is enforced here.
     */
    private String book_status;
    private String cover;

    public int getSource_novel_id() {
        return source_novel_id;
    }

    public void setSource_novel_id(int source_novel_id) {
        this.source_novel_id = source_novel_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDp_author_name() {
        return dp_author_name;
    }

    public void setDp_author_name(String dp_author_name) {
        this.dp_author_name = dp_author_name;
    }

    public String getDp_category_name() {
        return dp_category_name;
    }

    public void setDp_category_name(String dp_category_name) {
        this.dp_category_name = dp_category_name;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
