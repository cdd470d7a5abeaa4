package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.response.HotterOrEndBean;

import java.util.List;

/**
 * Paginated callbacks: a page with its refresh flag, or a separate zero-result call.
 */
public interface ClassifyChildView extends BasePaginationView {

    void getClassifyChildListSuccess(List<HotterOrEndBean> data, boolean refresh);
    void getClassifyChildListZero();
}
