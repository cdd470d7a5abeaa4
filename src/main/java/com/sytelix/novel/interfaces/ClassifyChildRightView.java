package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.response.ClassifyChildBean;

import java.util.List;

/**
 * Paginated callbacks: a page with refresh and has-more flags, or a separate zero-result call.
 */
public interface ClassifyChildRightView extends BasePaginationView {

    void getClassifyChildListSuccess(List<ClassifyChildBean> data, boolean refresh, boolean hasMore);
    void getClassifyChildListZero();

}
