/*
 * Holds a rack folder's name, id and book count as plain properties.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A rack folder; also the body of "create folder", with only name set.
 */
public class SelectFolders implements Serializable {

    private String name;
    /**
     * When the object is the create-folder body, this and bookcases_count keep their default 0.
     */
    private int bookcase_folder_id;
    private int bookcases_count;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBookcase_folder_id() {
        return bookcase_folder_id;
    }

    public void setBookcase_folder_id(int bookcase_folder_id) {
        this.bookcase_folder_id = bookcase_folder_id;
    }

    public int getBookcases_count() {
        return bookcases_count;
    }

    public void setBookcases_count(int bookcases_count) {
        this.bookcases_count = bookcases_count;
    }
}
