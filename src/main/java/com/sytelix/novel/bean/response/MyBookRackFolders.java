/*
 * Models a rack folder as an id, a name and its books, where each book carries only its cover
 * inside a nested novel object. The all-arguments constructor and the empty one followed by
 * setters build the same state.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A rack folder (legacy model). Also a greenDAO entity (table MY_BOOK_RACK_FOLDERS, key id); the
 * bookcases are stored as JSON text.
 */
public class MyBookRackFolders implements Serializable {

    private String id;
    private String name;
    private List<BookcasesBean> bookcases;

    public MyBookRackFolders(String id, String name, List<BookcasesBean> bookcases) {
        this.id = id;
        this.name = name;
        // The list is kept by reference, not copied, so later changes to the caller's list show
        // through this folder.
        this.bookcases = bookcases;
    }

    public MyBookRackFolders() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<BookcasesBean> getBookcases() {
        return bookcases;
    }

    public void setBookcases(List<BookcasesBean> bookcases) {
        this.bookcases = bookcases;
    }

    /**
     * A book in the folder.
     */
    public static class BookcasesBean implements Serializable {

        /**
         * Null until set; a book's cover is read through getNovel().getCover().
         */
        private NovelBean novel;

        public NovelBean getNovel() {
            return novel;
        }

        public void setNovel(NovelBean novel) {
            this.novel = novel;
        }

        /**
         * The book itself.
         */
        public static class NovelBean implements Serializable {

            private String cover;

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }
        }
    }
}
