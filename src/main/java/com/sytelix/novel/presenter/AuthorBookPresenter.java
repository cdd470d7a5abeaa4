/*
 * Backs the author's book list: search loads every book for one author id and hands the list to
 * the view, while addBookRack puts one of those books on the user's shelf. Both requests go to the
 * host in Urls.BASE_BOOK_INFO_URL, and the shelf request also sends the bearer token from
 * UserHelper. After a successful add, the change is announced on the RxBus as a RefreshRBookRack
 * event.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.AddBookRackBean;
import com.sytelix.novel.bean.response.SearchBook;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.AuthorBookView;

import java.util.List;

public class AuthorBookPresenter extends BasePresenter<AuthorBookView> {
    @Override
    public void onStart() {

    }

    public void search(int id) {
        // The author id is appended straight to the query string, so author 42 gives
        // .../search/?author_id=42.
        getApi(BookRackApi.class).searchAuthorBook(Urls.BASE_BOOK_INFO_URL + "/search/?author_id=" + id)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<SearchBook>>>(view) {
                    @Override
                    public void success(BaseData<List<SearchBook>> data) {
                        view.searchAuthorBookSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void addBookRack(String id) {
        view.showClickButtonLoading();
        AddBookRackBean addBookRackBean = new AddBookRackBean();
        // The book id arrives as text, but the request body needs an int. A non-numeric or null id
        // makes parseInt throw before any request is sent, after the button loading has already
        // been shown.
        addBookRackBean.setSource_novel_id(Integer.parseInt(id));
        getApi(BookRackApi.class).addBookRack(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases", UserHelper.getBearerToken(), addBookRackBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The view is told first, then the shelf refresh event is sent, then the
                        // success toast is shown. On error, the exception text is toasted after
                        // the default handling.
                        view.addBookRacksuccess();
                        RxBus.getDefault().send(new RefreshRBookRack());
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.add_book_rack_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMgr.show(e.toString());
                    }
                });
    }

}
