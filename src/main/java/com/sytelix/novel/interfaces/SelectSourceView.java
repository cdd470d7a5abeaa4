/*
 * Source picker contract with one callback delivering SourceBean entries wrapped in BaseData.
 */
package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.SourceBean;

import java.util.List;

public interface SelectSourceView extends BaseView {

    void getSourceListSuccess(BaseData<List<SourceBean>> data);
}
