package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.NoticeListBean;

import java.util.List;

/**
 * Paginated callback: the page of notices plus whether it is a refresh.
 */
public interface NoticeListView extends BasePaginationView {

    void getNoticeListSuccess(List<NoticeListBean> noticeListBeanList,boolean refresh);
}
