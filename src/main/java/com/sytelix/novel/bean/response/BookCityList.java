/*
 * Models the book-city page response as a tree: the envelope holds a list of modules, each module
 * holds a list of items, and an item can nest one more book object. The envelope fields and the
 * data field come from BaseData, parametrised here with List<DataBean>, so getData returns the
 * module list already typed. Every level is a plain Serializable holder with no logic, and nothing
 * checks that the fields present fit a module's category or an item's banner_type.
 */
package com.sytelix.novel.bean.response;

import com.alibaba.fastjson.annotation.JSONField;
import com.sytelix.novel.base.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Book-city template: the whole response, in the usual envelope. Each DataBean is one module of
 * the page (banner, icon grid or book card).
 */
public class BookCityList extends BaseData<List<BookCityList.DataBean>> {

    /**
     * Reads the data field inherited from BaseData; the generic parameter makes it a
     * List<DataBean> without a cast.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Replaces the whole module list with the caller's list itself; it is not copied.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One module. category is "picture_switcher", "classic_icon" or "card"; for cards, type is
     * "1+4", "2x4", "3col" or "topBoard".
     */
    public static class DataBean implements Serializable {

        private String category;
        private String name;
        private String sub_name;
        /**
         * Card layout names contain characters such as '+' and 'x', so they are compared as whole
         * strings, not parsed into numbers.
         */
        private String type;
        /**
         * One ContentBean type covers banners, icons and books, so each item carries fields for
         * all three kinds.
         */
        private List<ContentBean> content;

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSub_name() {
            return sub_name;
        }

        public void setSub_name(String sub_name) {
            this.sub_name = sub_name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * One item of a module: a banner, an icon or a book.
         */
        public static class ContentBean implements Serializable {

            /**
             * Same name and int type as the field in AddBookRackBean, so the value can be passed
             * to setSource_novel_id there without conversion.
             */
            private int source_novel_id;
            private String name;
            private String icon_url;
            /** Icon target: "fl", "bd", "wj" or "rg" (JSON key "goto"). */
            @JSONField(name = "goto")
            private String gotoX;
            /** 1 shows icon_url as an image banner; otherwise dp_novel is shown. */
            private int banner_type;
            /**
             * An object reference, so it stays null until the JSON or a caller supplies it.
             */
            private DpNovelBean dp_novel;
            private String title;
            private String desc;
            private String dp_author_name;
            private String dp_category_name_abbr;
            private String book_status;
            /**
             * Plain int, so a missing count reads as 0 rather than null.
             */
            private int read_count;
            /**
             * Item-level cover; a detail banner also has its own cover inside dp_novel, and the
             * two are separate fields.
             */
            private String cover;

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

            public String getIcon_url() {
                return icon_url;
            }

            public void setIcon_url(String icon_url) {
                this.icon_url = icon_url;
            }

            /**
             * The JSON key lives only in the annotation on the field, so the accessors keep the
             * gotoX name.
             */
            public String getGotoX() {
                return gotoX;
            }

            public void setGotoX(String gotoX) {
                this.gotoX = gotoX;
            }

            /**
             * Plain int, so an absent value reads as 0, which is not 1 and so falls in the
             * dp_novel case described on the field.
             */
            public int getBanner_type() {
                return banner_type;
            }

            public void setBanner_type(int banner_type) {
                this.banner_type = banner_type;
            }

            public DpNovelBean getDp_novel() {
                return dp_novel;
            }

            public void setDp_novel(DpNovelBean dp_novel) {
                this.dp_novel = dp_novel;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getDp_author_name() {
                return dp_author_name;
            }

            public void setDp_author_name(String dp_author_name) {
                this.dp_author_name = dp_author_name;
            }

            public String getDp_category_name_abbr() {
                return dp_category_name_abbr;
            }

            public void setDp_category_name_abbr(String dp_category_name_abbr) {
                this.dp_category_name_abbr = dp_category_name_abbr;
            }

            public String getBook_status() {
                return book_status;
            }

            public void setBook_status(String book_status) {
                this.book_status = book_status;
            }

            public int getRead_count() {
                return read_count;
            }

            public void setRead_count(int read_count) {
                this.read_count = read_count;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            /**
             * The book a detail banner shows; background_color is a colour string such as "#FF8800".
             */
            public static class DpNovelBean implements Serializable {

                private String title;
                private String description;
                private String background_color;
                private String cover;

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

                /**
                 * Returned exactly as received; nothing here parses it into a colour, so a
                 * malformed value passes through.
                 */
                public String getBackground_color() {
                    return background_color;
                }

                public void setBackground_color(String background_color) {
                    this.background_color = background_color;
                }

                public String getCover() {
                    return cover;
                }

                public void setCover(String cover) {
                    this.cover = cover;
                }
            }
        }
    }
}
