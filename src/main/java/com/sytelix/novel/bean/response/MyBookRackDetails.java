package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * Details of a rack book (legacy). Also a greenDAO entity (table MY_BOOK_RACK_DETAILS, key id).
 */
public class MyBookRackDetails implements Serializable {

    private String id;

    public MyBookRackDetails(String id) {
        this.id = id;
    }

    public MyBookRackDetails() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
