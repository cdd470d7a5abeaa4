/*
 * Holds the anonymous visitor's id and token as two text properties, null until set.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * The anonymous visitor; kept in preferences.
 */
public class VisitorUserInfo implements Serializable {

    private String id;
    private String token;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
