/*
 * Models one rack entry of the older layout, where a single type stands for either a book or a
 * folder. For a book, source_novel_id and novel describe it; for a folder, isFolder is true and
 * folderName, imageList and folderBookCount describe it, with newChapter kept alongside as local
 * state. All nested types are Serializable, so an entry can be serialized whole.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A rack entry, book or folder (legacy model). Also a greenDAO entity (table MY_BOOK_RACK_LIST,
 * key id); imageList and novel are stored as JSON text.
 */
public class MyBookRackList implements Serializable {

    private String id;
    private String source_novel_id;
    /**
     * Defaults to false, so an entry made with the empty constructor counts as a book until set
     * otherwise.
     */
    private boolean isFolder;
    private String folderName;
    /** Covers shown for a folder. */
    private List<String> imageList;
    /**
     * Kept apart from imageList, so the count shown need not match the number of covers.
     */
    private int folderBookCount;
    private NovelBean novel;
    /** Local: the book has a chapter not yet seen. */
    private boolean newChapter;

    /**
     * Stores every argument as given; the list and the novel bean are held by reference rather
     * than copied.
     */
    public MyBookRackList(String id, String source_novel_id, boolean isFolder, String folderName,
                          List<String> imageList, int folderBookCount, NovelBean novel,
                          boolean newChapter) {
        this.id = id;
        this.source_novel_id = source_novel_id;
        this.isFolder = isFolder;
        this.folderName = folderName;
        this.imageList = imageList;
        this.folderBookCount = folderBookCount;
        this.novel = novel;
        this.newChapter = newChapter;
    }

    public MyBookRackList() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * source_novel_id is a String here, unlike the int in the newer rack bean, so values cannot
     * pass between the two without conversion.
     */
    public String getSource_novel_id() {
        return source_novel_id;
    }

    public void setSource_novel_id(String source_novel_id) {
        this.source_novel_id = source_novel_id;
    }

    /**
     * The getter uses the get prefix although the field is boolean, so its bean property is
     * isFolder rather than folder.
     */
    public boolean getIsFolder() {
        return isFolder;
    }

    public void setIsFolder(boolean isFolder) {
        this.isFolder = isFolder;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public int getFolderBookCount() {
        return folderBookCount;
    }

    public void setFolderBookCount(int folderBookCount) {
        this.folderBookCount = folderBookCount;
    }

    public NovelBean getNovel() {
        return novel;
    }

    public void setNovel(NovelBean novel) {
        this.novel = novel;
    }

    public boolean isNewChapter() {
        return newChapter;
    }

    public void setNewChapter(boolean newChapter) {
        this.newChapter = newChapter;
    }

    /**
     * The book of a book entry.
     */
    public static class NovelBean implements Serializable {

        private String title;
        private String lastChapterName;
        /**
         * Kept as text exactly as received; this class does no date parsing.
         */
        private String lastChapterTime;
        private String dp_author_name;
        private String cover;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLastChapterName() {
            return lastChapterName;
        }

        public void setLastChapterName(String lastChapterName) {
            this.lastChapterName = lastChapterName;
        }

        public String getLastChapterTime() {
            return lastChapterTime;
        }

        public void setLastChapterTime(String lastChapterTime) {
            this.lastChapterTime = lastChapterTime;
        }

        public String getDp_author_name() {
            return dp_author_name;
        }

        public void setDp_author_name(String dp_author_name) {
            this.dp_author_name = dp_author_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
