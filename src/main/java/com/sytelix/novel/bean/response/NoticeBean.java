package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A notice shown in the rack's ticker.
 */
public class NoticeBean implements Serializable {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
