/*
 * Wraps one LeaderboardLeftBean.CategoriesBean as an event payload. The constructor sets it, and
 * the getter and setter read and replace that single field.
 */
package com.sytelix.novel.event;

import com.sytelix.novel.bean.response.LeaderboardLeftBean;

public class LeaderBoardEvent {


    private LeaderboardLeftBean.CategoriesBean categoriesBean;


    public LeaderBoardEvent(LeaderboardLeftBean.CategoriesBean categoriesBean) {
        this.categoriesBean = categoriesBean;
    }

    public LeaderboardLeftBean.CategoriesBean getCategoriesBean() {
        return categoriesBean;
    }

    public void setCategoriesBean(LeaderboardLeftBean.CategoriesBean categoriesBean) {
        this.categoriesBean = categoriesBean;
    }
}
