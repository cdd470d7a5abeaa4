package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.response.ClassifyChildBean;

import java.util.List;

/**
 * Paginated callbacks: a page with canPagination and clear flags, or a separate zero-result call.
 */
public interface ClassifyChildRightView extends BasePaginationView {

    void getClassifyChildListSuccess(List<ClassifyChildBean> data, boolean canPagination, boolean clear);
    void getClassifyChildListZero();

}
