/*
 * Holds the new folder's id as a String; AddToFolderBean takes folder_id as a String but
 * bookcase_folder_id as an Integer.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A folder just created.
 */
public class CreateFolder implements Serializable {

    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
