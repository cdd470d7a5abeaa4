/*
 * Holds one notice as three strings with plain accessors and no logic; the field and accessor
 * names keep the server's snake_case form, as created_at shows.
 */
package com.sytelix.novel.bean;

import java.io.Serializable;

/**
 * One entry of the paged notice list.
 */
public class NoticeListBean implements Serializable {

    /**
     * Kept as the received string; nothing here parses it into a date.
     */
    private String created_at;
    private String type;
    private String content;

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
