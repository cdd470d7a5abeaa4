/*
 * Loads the user's book rack and adds a novel to it through the bookcases endpoint, sending the
 * bearer token with each request. Both calls first put the view into a loading state, are bound to
 * the view's lifecycle and pass through ResponseTransformer before reaching ReadRecordView. A
 * successful add notifies the view, posts a RefreshRBookRack event on RxBus so other subscribers
 * can reload the rack, and shows a success toast.
 */
package com.sytelix.novel.adapter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.AddBookRackBean;
import com.sytelix.novel.bean.response.MyBookRackList;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.ReadRecordView;

import java.util.List;

/**
 * @description: 阅读记录
 */
public class ReadRecordPresenter extends BasePresenter<ReadRecordView> {
    /**
     * Nothing starts with the presenter; requests go out only when getBookRack or addBookRack is
     * called.
     */
    @Override
    public void onStart() {

    }

    public void getBookRack() {
        view.showLoading();
        getApi(BookRackApi.class)
                .getMyBookRackList(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases", UserHelper.getBearerToken())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<MyBookRackList>>>(view) {

                    @Override
                    public void success(BaseData<List<MyBookRackList>> list) {
                        view.getMybookRackListSuccess(list);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The base subscriber's error handling runs before the view's own error
                        // callback.
                        super.onError(e);
                        view.getMybookRackListError();
                    }
                });
    }

    /**
     * sourceNovelId must be a decimal integer string: Integer.parseInt throws
     * NumberFormatException on anything else, after the loading state is shown and before any
     * request is sent.
     */
    public void addBookRack(String sourceNovelId) {
        view.showClickButtonLoading();
        AddBookRackBean bean = new AddBookRackBean();
        bean.setSource_novel_id(Integer
                .parseInt(sourceNovelId));
        getApi(BookRackApi.class)
                .addBookRack(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases", UserHelper.getBearerToken(),bean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData data) {
                        view.addBookRacksuccess();
                        RxBus.getDefault().send(new RefreshRBookRack());
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.add_book_rack_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The toast shows the throwable's toString, which is its class name
                        // followed by its message.
                        ToastMgr.show(e.toString());
                    }
                });
    }

}
