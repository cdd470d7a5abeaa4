/*
 * Carries the fields of one feedback submission as thirteen independent strings with plain getters
 * and setters and no validation or defaults. A caller fills whichever fields apply. Nothing here
 * ties the fields together, so each value is stored exactly as given and any field never set stays
 * null.
 */
package com.sytelix.novel.bean.request;

import java.io.Serializable;

/**
 * Body of "submit feedback". All values are strings; type is shelf, system or book.
 */
public class SubmitFeedBackBean implements Serializable {

    /**
     * Nothing here checks this value, so a string outside shelf, system or book is kept as is.
     */
    private String type;
    private String question;
    /**
     * Held as a string, unlike the int source_novel_id of the response beans, so a numeric book id
     * must be turned into text before it is set.
     */
    private String dp_novel_id;
    private String desc;
    private String contact;
    /**
     * Also a string, so a numeric version must be turned into text before it is set.
     */
    private String version;
    private String kind;
    private String device;
    private String uuid;
    /**
     * The four source fields are separate strings with no link between them; setting the chapter
     * name does not fill the chapter url or the site.
     */
    private String source;
    private String source_site;
    private String source_chapter_name;
    private String source_chapter_url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getDp_novel_id() {
        return dp_novel_id;
    }

    public void setDp_novel_id(String dp_novel_id) {
        this.dp_novel_id = dp_novel_id;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getContact() {
        return contact;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource_site() {
        return source_site;
    }

    public void setSource_site(String source_site) {
        this.source_site = source_site;
    }

    public String getSource_chapter_name() {
        return source_chapter_name;
    }

    public void setSource_chapter_name(String source_chapter_name) {
        this.source_chapter_name = source_chapter_name;
    }

    public String getSource_chapter_url() {
        return source_chapter_url;
    }

    public void setSource_chapter_url(String source_chapter_url) {
        this.source_chapter_url = source_chapter_url;
    }
}
