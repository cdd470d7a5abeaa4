/*
 * Pairs one option text with a local selected flag that starts false and changes only through
 * setSelect.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * One feedback option with its selection state.
 */
public class FeedBackSelect implements Serializable {

    private String content;
    private boolean select;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
