package com.sytelix.novel.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * The host directory. Kept in preferences; also a greenDAO entity (table HOST, no key).
 */
public class Host implements Serializable {

    /** App/REST server. */
    private HostBean app;
    /** Static book-data server. */
    private HostBean main;
    /** Search endpoint. */
    private HostBean search;
    /** Static files (avatars); JSON key "static". */
    @JSONField(name = "static")
    private HostBean staticx;
    /** Chapter hosts, one per source site. */
    private List<ChapterBean> chapter;

    public Host(HostBean app, HostBean main, HostBean search, HostBean staticx,
                List<ChapterBean> chapter) {
        this.app = app;
        this.main = main;
        this.search = search;
        this.staticx = staticx;
        this.chapter = chapter;
    }

    public Host() {
    }

    public HostBean getApp() {
        return app;
    }

    public void setApp(HostBean app) {
        this.app = app;
    }

    public HostBean getMain() {
        return main;
    }

    public void setMain(HostBean main) {
        this.main = main;
    }

    public HostBean getSearch() {
        return search;
    }

    public void setSearch(HostBean search) {
        this.search = search;
    }

    public HostBean getStaticx() {
        return staticx;
    }

    public void setStaticx(HostBean staticx) {
        this.staticx = staticx;
    }

    public List<ChapterBean> getChapter() {
        return chapter;
    }

    public void setChapter(List<ChapterBean> chapter) {
        this.chapter = chapter;
    }

    /**
     * One server address, without a trailing "/".
     */
    public static class HostBean implements Serializable {

        private String host;

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }
    }

    /**
     * Chapter host of the source site whose site_name equals name_abbr; source is
     * the prefix of the original web pages.
     */
    public static class ChapterBean implements Serializable {

        private String name_abbr;
        private String host;
        private String source;

        public String getName_abbr() {
            return name_abbr;
        }

        public void setName_abbr(String name_abbr) {
            this.name_abbr = name_abbr;
        }

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }
}
