/*
 * Holds one listed book: an int id, five strings and a nested category object that carries only a
 * name. Unlike the other list beans, the id is named id and the category is an object rather than
 * a flat dp_category_name string, so code mapping between them must read getCategory().getName().
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;

/**
 * A book in a category or leaderboard list.
 */
public class ClassifyChildBean implements Serializable {

    /**
     * Book id under the key id rather than source_novel_id.
     */
    private int id;
    private String title;
    private String description;
    private String author_name;
    private String book_status;
    private String cover;
    /**
     * Null until set, so reading getCategory().getName() needs a null check on the category first.
     */
    private CategoryBean category;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public void setAuthor_name(String author_name) {
        this.author_name = author_name;
    }

    public String getBook_status() {
        return book_status;
    }

    public void setBook_status(String book_status) {
        this.book_status = book_status;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public CategoryBean getCategory() {
        return category;
    }

    public void setCategory(CategoryBean category) {
        this.category = category;
    }

    /**
     * The book's category.
     */
    public static class CategoryBean implements Serializable {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
