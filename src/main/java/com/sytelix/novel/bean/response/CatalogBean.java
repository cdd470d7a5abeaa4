package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * One chapter of a catalog, in reading order.
 */
public class CatalogBean implements Serializable {

    /** Chapter title, AES-encrypted (see AesUtil). */
    private String name;
    private int index;
    /** Content path, relative to the chapter host. */
    private String path;
    /** Path on the original site. */
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
