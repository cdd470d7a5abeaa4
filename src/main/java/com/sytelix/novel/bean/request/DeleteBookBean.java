package com.sytelix.novel.bean.request;

import java.io.Serializable;

/**
 * Body of "delete books" ({"source_novel_ids":"id"}) and "delete folder"
 * ({"bookcase_folder_ids":id}). Unset fields stay null and are left out of the JSON.
 */
public class DeleteBookBean implements Serializable {

    private String source_novel_ids;
    private Integer bookcase_folder_ids;

    public String getSource_novel_ids() {
        return source_novel_ids;
    }

    public void setSource_novel_ids(String source_novel_ids) {
        this.source_novel_ids = source_novel_ids;
    }

    public Integer getBookcase_folder_ids() {
        return bookcase_folder_ids;
    }

    public void setBookcase_folder_ids(int bookcase_folder_ids) {
        this.bookcase_folder_ids = bookcase_folder_ids;
    }
}
