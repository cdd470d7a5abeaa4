/*
 * Book detail contract with five success callbacks: the detail bean itself; the catalog, source
 * list and recommendation list, each wrapped in BaseData; and an argument-less rack-add result. No
 * error callback is declared beyond what BaseView provides.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.SourceBean;

import java.util.List;

public interface BookDetailView extends BaseView {

    void getBookDetailSuccess(BookDetailBean bookDetailBean);
    void getCatalogSuccess(BaseData<List<CatalogBean>> catalog);
    void getSourceListSuccess(BaseData<List<SourceBean>> data);
    void getAllLookSuccess(BaseData<List<BookRecommendBean>> hotList);
    void addBookRackSuccess();
}
