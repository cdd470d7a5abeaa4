package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A row of the left column in the category screen.
 */
public class LeaderboardBean implements Serializable {

    private String name;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
