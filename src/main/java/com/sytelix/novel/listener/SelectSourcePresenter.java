/*
 * Presenter that loads a book's source list from a static URL and reports it to SelectSourceView.
 * It also records a source choice by posting to a clicks endpoint with the user's bearer token.
 * Both requests go through BookRackApi, with the view lifecycle binding and the response
 * transformer applied before subscribing.
 */
package com.sytelix.novel.listener;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.SelectSourceView;

import java.util.List;

public class SelectSourcePresenter extends BasePresenter<SelectSourceView> {
    @Override
    public void onStart() {
    }


    public void getSource(int bookid) {
        view.showLoading();
        BookRackApi api = getApi(BookRackApi.class);
        // bookid / 1000 is integer division, so floor changes nothing, and books fall into folders
        // of 1000 numbered from 1. For example, bookid 2345 gives 2 + 1 = 3 and the URL
        // .../books/3/2345/sources.htm.
        double folder = Math.floor(bookid / 1000) + 1;
        api.getSourceList(Urls.BASE_BOOK_SOURCE_URL + "/books/" + (int) folder + "/" + bookid + "/sources.htm")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<SourceBean>>>(view) {
                    @Override
                    public void success(BaseData<List<SourceBean>> data) {
                        view.getSourceListSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void uploadSource(long bookId, String sourceBeanId) {
        // The success body is empty, so the response is discarded, and failures reach only the
        // superclass error handling.
        getApi(BookRackApi.class).uploadSource(Urls.BASE_BOOK_INFO_URL + "/clicks/" + bookId + "/" + sourceBeanId + "/add", UserHelper.getBearerToken())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData data) {

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });

    }
}
