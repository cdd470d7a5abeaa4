package com.sytelix.novel.bean.request;

import java.io.Serializable;

/**
 * Body of the folder requests (create, move, rename, append). Each request fills only its own
 * fields; unset fields stay null and are left out of the JSON.
 */
public class AddToFolderBean implements Serializable {

    /** Folder name (create, rename). */
    private String name;
    /** Target folder id (move). */
    private String folder_id;
    /** Bookcase ids to move (move). */
    private String[] ids;
    /** Folder id (rename, append). */
    private Integer bookcase_folder_id;
    /** The one book to put into the folder (append). */
    private Integer source_novel_ids;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFolder_id() {
        return folder_id;
    }

    public void setFolder_id(String folder_id) {
        this.folder_id = folder_id;
    }

    public String[] getIds() {
        return ids;
    }

    public void setIds(String[] ids) {
        this.ids = ids;
    }

    public Integer getBookcase_folder_id() {
        return bookcase_folder_id;
    }

    public void setBookcase_folder_id(int bookcase_folder_id) {
        this.bookcase_folder_id = bookcase_folder_id;
    }

    public Integer getSource_novel_ids() {
        return source_novel_ids;
    }

    public void setSource_novel_ids(int source_novel_ids) {
        this.source_novel_ids = source_novel_ids;
    }
}
