/*
 * Loads the top-level category list from the source host's fixed index path and passes the whole
 * response to ClassifyView.getClassifySuccess.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.ClassifyView;

import java.util.List;

public class ClassifyPresenter extends BasePresenter<ClassifyView> {

    @Override
    public void onStart() {

    }

    public void getClassify() {
        // The loading indicator is shown before the request is sent; nothing in this class hides
        // it again.
        view.showLoading();
        getApi(BookRackApi.class)
                .getClassify(Urls.BASE_BOOK_SOURCE_URL + "/list/category/index.htm")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<ClassifyBean>>>(view) {

                    @Override
                    public void success(BaseData<List<ClassifyBean>> data) {

                        view.getClassifySuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
