/*
 * Holds the latest app version record: version text, release notes, download address and two
 * flags.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * Latest app version. is_updatable true means the update is forced.
 */
public class Version implements Serializable {

    private String version;
    private String content;
    private String client_download_url;
    /**
     * Stored as given; this class does not combine it with is_updatable.
     */
    private boolean is_enable;
    private boolean is_updatable;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getClient_download_url() {
        return client_download_url;
    }

    public void setClient_download_url(String client_download_url) {
        this.client_download_url = client_download_url;
    }

    /**
     * The doubled is prefix follows the field name, so the bean property stays is_enable.
     */
    public boolean isIs_enable() {
        return is_enable;
    }

    public void setIs_enable(boolean is_enable) {
        this.is_enable = is_enable;
    }

    public boolean isIs_updatable() {
        return is_updatable;
    }

    public void setIs_updatable(boolean is_updatable) {
        this.is_updatable = is_updatable;
    }
}
