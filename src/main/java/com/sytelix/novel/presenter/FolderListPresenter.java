/*
 * Deletes one book from the user's bookcase on the server and, once that succeeds, tells
 * FolderListView which book was removed. The request sends the book's source novel id with the
 * bearer token.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.DeleteBookBean;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.FolderListView;

public class FolderListPresenter extends BasePresenter<FolderListView> {


    @Override
    public void onStart() {

    }

    public void deleteBook(NewBookRackBean.BookcasesBean bookcasesBean) {
        DeleteBookBean deleteBookBean = new DeleteBookBean();
        // Appending "" turns the id into its string form, because the request field takes a
        // string.
        deleteBookBean.setSource_novel_ids(bookcasesBean.getSource_novel_id() + "");
        getApi(BookRackApi.class)
                .deleteBook(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases/delete", UserHelper.getBearerToken(), deleteBookBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // The bean that was passed in is handed back, so the view can remove that
                        // exact item. With no onError override, failures use only the base
                        // subscriber's handling.
                        view.deleteBookSuccess(bookcasesBean);
                    }
                });
    }


}
