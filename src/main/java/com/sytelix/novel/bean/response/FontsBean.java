package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A reading font. Also a greenDAO entity (table FONTS_BEAN, key id) recording downloaded fonts.
 * status, soFarBytes and totalBytes are local download state and are not stored.
 */
public class FontsBean implements Serializable {

    private String id;
    private String image;
    private String name;
    private String url;
    /** 0 not downloaded, 1 downloading, 2 downloaded, 4 in use. */
    private int status;
    private int soFarBytes;
    private int totalBytes;

    public FontsBean(String id, String image, String name, String url) {
        this.id = id;
        this.image = image;
        this.name = name;
        this.url = url;
    }

    public FontsBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSoFarBytes() {
        return soFarBytes;
    }

    public void setSoFarBytes(int soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public int getTotalBytes() {
        return totalBytes;
    }

    public void setTotalBytes(int totalBytes) {
        this.totalBytes = totalBytes;
    }
}
