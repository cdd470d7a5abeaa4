/*
 * Category view contract with one callback receiving the category list wrapped in BaseData.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.ClassifyBean;

import java.util.List;

public interface ClassifyView extends BaseView {

    void getClassifySuccess(BaseData<List<ClassifyBean>> classifyBeans);
}
