/*
 * Describes the category index as groups, each with a name and its list of categories; each
 * category carries a count, a cover, list-page paths for three tabs and a local title flag.
 * Because of that flag, one CategoriesBean list can mix header rows and category rows. The
 * JSONField annotation maps the JSON key "new", a Java keyword that cannot name a field, onto
 * newX.
 */
package com.sytelix.novel.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

/**
 * A group of categories in the category index.
 */
public class ClassifyBean implements Serializable {

    private String name;
    /**
     * Stored as given and null until set.
     */
    private List<CategoriesBean> categories;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    /**
     * One category. title is local: it marks a group-header row in the category list.
     */
    public static class CategoriesBean implements Serializable {

        private String name;
        /**
         * Plain int, so an absent count reads as 0.
         */
        private int count;
        private String cover;
        private PagesBean pages;
        /**
         * Defaults to false, so every category parsed from the response is a normal row until code
         * sets it true.
         */
        private boolean title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public PagesBean getPages() {
            return pages;
        }

        public void setPages(PagesBean pages) {
            this.pages = pages;
        }

        public boolean isTitle() {
            return title;
        }

        public void setTitle(boolean title) {
            this.title = title;
        }

        /**
         * Paths of the first list page for each tab, in the form "a-b-c-{page}.htm".
         */
        public static class PagesBean implements Serializable {

            /**
             * The page placeholder stays inside the string; substituting page 2 into
             * "a-b-c-{page}.htm" would give "a-b-c-2.htm".
             */
            private String hot;
            /** JSON key "new". */
            @JSONField(name = "new")
            private String newX;
            /**
             * Same path form as hot and newX.
             */
            private String finish;

            public String getHot() {
                return hot;
            }

            public void setHot(String hot) {
                this.hot = hot;
            }

            public String getNewX() {
                return newX;
            }

            public void setNewX(String newX) {
                this.newX = newX;
            }

            public String getFinish() {
                return finish;
            }

            public void setFinish(String finish) {
                this.finish = finish;
            }
        }
    }
}
