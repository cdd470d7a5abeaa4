/*
 * Book-city contract: success delivers BookCityList.DataBean sections, the type
 * MultiModelViewHolder.onBind binds; the error callback carries nothing.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.bean.response.BookCityList;

import java.util.List;

public interface BookCityView extends BaseView {

    void getBookCityListSucess(List<BookCityList.DataBean> dataBeanList);
    void getBookCityListError();
}
