package com.sytelix.novel.interfaces;

import com.corelibs.base.BaseView;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.NoticeBean;
import com.sytelix.novel.bean.response.UserInfo;

import java.util.List;

/**
 * Bookrack callbacks. Position arguments identify the affected row. bookGoTopSeccess passes an id
 * and type instead, and updateFolderNameSuccess passes both an id and a position.
 */
public interface BookRackView extends BaseView {

    void getRecommendSuccess(BaseData<List<BookRecommendBean>> recommendBeanList);
    void getMybookRackListSuccess(BaseData<List<NewBookRackBean>> mybookRackListBeans);
    void getMybookRackListError();
    void getUserInfoOrMessageSuccess(UserInfo userInfo);
    void getNoticeSuccess(BaseData<List<NoticeBean>> noticeBeans);
    void deleteBookSuccess(int position);
    void disbandGroupSuccess(int position);
    void bookGoTopSeccess(int id, int type);
    void updateFolderNameSuccess(String id, int position);
}
