package com.sytelix.novel.bean.request;

import java.io.Serializable;

/**
 * Body of "add book to rack": {"source_novel_id": id}.
 */
public class AddBookRackBean implements Serializable {

    private int source_novel_id;

    public int getSource_novel_id() {
        return source_novel_id;
    }

    public void setSource_novel_id(int source_novel_id) {
        this.source_novel_id = source_novel_id;
    }
}
