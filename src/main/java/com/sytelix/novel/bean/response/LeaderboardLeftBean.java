/*
 * Describes one group of the leaderboard index: a group name and its leaderboards, each with a
 * name, a set of period page paths and a local header flag. The nesting runs from
 * LeaderboardLeftBean to CategoriesBean to PagesBean, and all three are Serializable, so a whole
 * group can be serialized as one object.
 */
package com.sytelix.novel.bean.response;

import java.io.Serializable;
import java.util.List;

/**
 * A group of leaderboards in the leaderboard index.
 */
public class LeaderboardLeftBean implements Serializable {

    private String name;
    /**
     * Stored by reference as passed to the setter and null until set, so code that loops over it
     * has to allow for a group with no list.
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
     * One leaderboard. title is local: it marks a group-header row in the list.
     */
    public static class CategoriesBean implements Serializable {

        private String name;
        private PagesBean pages;
        /**
         * Defaults to false, so only rows given setTitle(true) count as header rows.
         */
        private boolean title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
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
         * Paths of the first list page for each period, in the form "a-b-c-d-{page}.htm".
         */
        public static class PagesBean implements Serializable {

            /**
             * All three hold a path in the same form and differ only in period.
             */
            private String weekly;
            private String monthly;
            private String total;

            public String getWeekly() {
                return weekly;
            }

            public void setWeekly(String weekly) {
                this.weekly = weekly;
            }

            public String getMonthly() {
                return monthly;
            }

            public void setMonthly(String monthly) {
                this.monthly = monthly;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }
        }
    }
}
