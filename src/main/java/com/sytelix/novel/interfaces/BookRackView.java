package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.NoticeBean;
import com.sytelix.novel.bean.response.UserInfo;

import java.util.List;

/**
 * Bookrack callbacks. Position arguments identify the affected row. bookGoTopSeccess passes the
 * book's id before it, and updateFolderNameSuccess passes the folder's new name before it.
 */
public interface BookRackView extends BaseView {

    void getRecommendSuccess(BaseData<List<BookRecommendBean>> recommendBeanList);
    void getMybookRackListSuccess(BaseData<List<NewBookRackBean>> mybookRackListBeans);
    void getMybookRackListError();
    void getUserInfoOrMessageSuccess(UserInfo userInfo);
    void getNoticeSuccess(BaseData<List<NoticeBean>> noticeBeans);
    void deleteBookSuccess(int position);
    void disbandGroupSuccess(int position);
    void bookGoTopSeccess(int sourceNovelId, int position);
    void updateFolderNameSuccess(String name, int position);
}
