/*
 * Models one rack entry of the current layout as a single type for both books and folders: a
 * folder uses bookcase_folder_id, bookcases_count and bookcases, while a book uses
 * source_novel_id, author_name, cover, book_status and source, and the batch editor reads name as
 * a book's title. The constructor fills every field except select, so entries built through it
 * start unselected. The whole graph, SourceBean and BookcasesBean included, is Serializable, which
 * lets the batch editor pass the list through an Intent; a new field of a non-Serializable type
 * would make that fail at runtime.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A rack entry: a book, or a folder (is_folder) holding books. Also a greenDAO entity (see
 * NewBookRackBeanDao). select is local list state and is not stored.
 */
public class NewBookRackBean implements Serializable {

    /**
     * Chooses which group of fields is meaningful; defaults to false, meaning a book.
     */
    private boolean is_folder;
    private int bookcase_id;
    private int bookcase_folder_id;
    private String created_at;
    /** Pin time in milliseconds; 0 when not pinned. */
    private long top_at_timestamp;
    private String name;
    /**
     * Given separately from bookcases, so it need not equal the size of that list.
     */
    private int bookcases_count;
    /** Local key: "{bookcase_folder_id}_0" for a folder, "{source_novel_id}_1" for a book. */
    private String cid;
    /** Books of a folder. */
    private List<BookcasesBean> bookcases;
    /** Source of a book. */
    private SourceBean source;
    /**
     * An int here; the same number appears in a book's cid before the "_1" suffix.
     */
    private int source_novel_id;
    private String author_name;
    private String cover;
    private String book_status;
    /** Local: the book has a chapter not yet read. */
    private boolean newChapter;
    /** Local: time of the last read, in milliseconds. */
    private long last_read_timestamp;
    /**
     * Not a constructor parameter, so it stays false on entries built there; the batch editor
     * reads it to collect the selection.
     */
    private boolean select;

    public NewBookRackBean(boolean is_folder, int bookcase_id, int bookcase_folder_id,
                           String created_at, long top_at_timestamp, String name,
                           int bookcases_count, String cid, List<BookcasesBean> bookcases,
                           SourceBean source, int source_novel_id, String author_name, String cover,
                           String book_status, boolean newChapter, long last_read_timestamp) {
        this.is_folder = is_folder;
        this.bookcase_id = bookcase_id;
        this.bookcase_folder_id = bookcase_folder_id;
        this.created_at = created_at;
        this.top_at_timestamp = top_at_timestamp;
        this.name = name;
        this.bookcases_count = bookcases_count;
        // Stored as given, not derived: with folder id 7 the caller must pass "7_0" and with book
        // id 7 "7_1", and the suffix keeps a folder and a book with the same number apart.
        this.cid = cid;
        this.bookcases = bookcases;
        this.source = source;
        this.source_novel_id = source_novel_id;
        this.author_name = author_name;
        this.cover = cover;
        this.book_status = book_status;
        this.newChapter = newChapter;
        this.last_read_timestamp = last_read_timestamp;
    }

    /**
     * Leaves every field at its default: false, 0, 0L or null.
     */
    public NewBookRackBean() {
    }

    /**
     * isIs_folder and getIs_folder both return the same field, so either naming style of boolean
     * accessor finds it.
     */
    public boolean isIs_folder() {
        return is_folder;
    }

    public boolean getIs_folder() {
        return is_folder;
    }

    public void setIs_folder(boolean is_folder) {
        this.is_folder = is_folder;
    }

    public int getBookcase_id() {
        return bookcase_id;
    }

    public void setBookcase_id(int bookcase_id) {
        this.bookcase_id = bookcase_id;
    }

    public int getBookcase_folder_id() {
        return bookcase_folder_id;
    }

    public void setBookcase_folder_id(int bookcase_folder_id) {
        this.bookcase_folder_id = bookcase_folder_id;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public long getTop_at_timestamp() {
        return top_at_timestamp;
    }

    public void setTop_at_timestamp(long top_at_timestamp) {
        this.top_at_timestamp = top_at_timestamp;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getBookcases_count() {
        return bookcases_count;
    }

    public void setBookcases_count(int bookcases_count) {
        this.bookcases_count = bookcases_count;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public List<BookcasesBean> getBookcases() {
        return bookcases;
    }

    public void setBookcases(List<BookcasesBean> bookcases) {
        this.bookcases = bookcases;
    }

    public SourceBean getSource() {
        return source;
    }

    public void setSource(SourceBean source) {
        this.source = source;
    }

    public int getSource_novel_id() {
        return source_novel_id;
    }

    public void setSource_novel_id(int source_novel_id) {
        this.source_novel_id = source_novel_id;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    /**
     * Uses the get prefix for a boolean, so its bean property is newChapter; there is no
     * isNewChapter.
     */
    public boolean getNewChapter() {
        return newChapter;
    }

    public void setNewChapter(boolean newChapter) {
        this.newChapter = newChapter;
    }

    public long getLast_read_timestamp() {
        return last_read_timestamp;
    }

    public void setLast_read_timestamp(long last_read_timestamp) {
        this.last_read_timestamp = last_read_timestamp;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * A book inside a folder. select and show are local list state.
     */
    public static class BookcasesBean implements Serializable {

        /**
         * An int like the outer source_novel_id; the batch editor uses it as the id of a folder
         * book it downloads.
         */
        private int source_novel_id;
        private String name;
        private String author_name;
        private String cover;
        /**
         * Each folder book carries its own source, which the batch editor passes on when
         * downloading that book.
         */
        private SourceBean source;
        private boolean select;
        /**
         * Defaults to false like select; this class only stores it.
         */
        private boolean show;

        public int getSource_novel_id() {
            return source_novel_id;
        }

        public void setSource_novel_id(int source_novel_id) {
            this.source_novel_id = source_novel_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public SourceBean getSource() {
            return source;
        }

        public void setSource(SourceBean source) {
            this.source = source;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isShow() {
            return show;
        }

        public void setShow(boolean show) {
            this.show = show;
        }
    }
}
