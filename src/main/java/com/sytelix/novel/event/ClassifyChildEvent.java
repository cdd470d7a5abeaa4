/*
 * Wraps one ClassifyBean.CategoriesBean as an event payload. The constructor sets it, and the
 * getter and setter read and replace that single field.
 */
package com.sytelix.novel.event;

import com.sytelix.novel.bean.response.ClassifyBean;

public class ClassifyChildEvent {

    private ClassifyBean.CategoriesBean categoriesBean;


    public ClassifyChildEvent(ClassifyBean.CategoriesBean categoriesBean) {
        this.categoriesBean = categoriesBean;
    }

    public ClassifyBean.CategoriesBean getCategoriesBean() {
        return categoriesBean;
    }

    public void setCategoriesBean(ClassifyBean.CategoriesBean categoriesBean) {
        this.categoriesBean = categoriesBean;
    }
}
