/*
 * Manages shelf folders. createFolder posts a folder name, and when the server returns the new
 * folder's id it calls addToFolder right away to move the selected shelf entries into it. The view
 * therefore hears addToFolderSuccess only after both calls succeed. addToFolder can also be called
 * directly with an existing folder id, and getMyBookRackFolders lists the user's folders, handing
 * the whole BaseData to the view. All three send the bearer token from UserHelper.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.AddToFolderBean;
import com.sytelix.novel.bean.response.CreateFolder;
import com.sytelix.novel.bean.response.MyBookRackFolders;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.BookFolderView;

import java.util.List;

public class BookFolderPresenter extends BasePresenter<BookFolderView> {
    @Override
    public void onStart() {

    }

    /**
     * ids must be final so the success callback below can capture it for the follow-up move. The
     * same request bean type carries the name here, and the folder id and ids in addToFolder.
     */
    public void createFolder(final String ids[], String title) {
        view.showClickButtonLoading();
        AddToFolderBean addToFolderBean = new AddToFolderBean();
        addToFolderBean.setName(title);
        getApi(BookRackApi.class).createFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders", UserHelper.getBearerToken(), addToFolderBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<CreateFolder>>(view) {
                    @Override
                    public void success(BaseData<CreateFolder> data) {
                        // The move uses the id from the create response, so the two requests
                        // always run in this order.
                        addToFolder(ids, data.data.getId());
                    }
                });

    }

    public void addToFolder(String[] ids, String fold_id) {
        AddToFolderBean addToFolderBean = new AddToFolderBean();
        addToFolderBean.setFolder_id(fold_id);
        addToFolderBean.setIds(ids);
        getApi(BookRackApi.class).addToFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases/move-to-folder", UserHelper.getBearerToken(), addToFolderBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.addToFolderSuccess();
                    }
                });
    }

    public void getMyBookRackFolders() {
        getApi(BookRackApi.class).getMyBookRackFolders(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders", UserHelper.getBearerToken())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<MyBookRackFolders>>>(null) {
                    @Override
                    public void success(BaseData<List<MyBookRackFolders>> data) {
                        view.getMyBookRackFoldersSuccess(data);
                    }
                });
    }
}
