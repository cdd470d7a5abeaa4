package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.response.HotterOrEndBean;

import java.util.List;

/**
 * Paginated callback: the page of results plus whether it is a refresh.
 */
public interface HotterOrEndView extends BasePaginationView {

    void getHotterOrEndSuccess(List<HotterOrEndBean> hotterOrEndBeanList, boolean refresh);
}
