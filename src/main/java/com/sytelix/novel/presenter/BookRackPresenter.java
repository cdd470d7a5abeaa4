/*
 * Drives the bookshelf screen. getHost loads the server hosts into the static Urls fields and
 * saves them, then starts the visitor login, the version check, the notice request and the
 * user-info request. A successful visitor login then loads the shelf and the recommendations and
 * starts push. Every URL is built from Urls.BASE_BOOK_INFO_URL when a method runs, so getHost has
 * to succeed first. The editing methods (add, rename folder, delete, disband, pin) pass the
 * caller's position back, so the view can update one row instead of reloading.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.DeviceUtils;
import com.corelibs.utils.Md5Util;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.api.HostApi;
import com.sytelix.novel.api.UserApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.AddBookRackBean;
import com.sytelix.novel.bean.request.AddToFolderBean;
import com.sytelix.novel.bean.request.DeleteBookBean;
import com.sytelix.novel.bean.request.VisitorLoginRequest;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.bean.response.NoticeBean;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.bean.response.Version;
import com.sytelix.novel.bean.response.VisitorUserInfo;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.BookRackView;
import com.sytelix.novel.receiver.JpushUtils;
import com.sytelix.novel.util.FileDownloaderUtils;
import com.sytelix.novel.widget.UpdateApkDialog;

import java.util.List;

public class BookRackPresenter extends BasePresenter<BookRackView> {

    /**
     * Loads the shelf with the bearer token read at call time. After the base handling, errors go
     * to getMybookRackListError, the same callback getHost uses for its errors.
     */
    public void getMybookRackList() {
        getApi(BookRackApi.class)
                .getMyNewBookRackList(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases", UserHelper.getBearerToken())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<NewBookRackBean>>>(null) {

                    @Override
                    public void success(BaseData<List<NewBookRackBean>> data) {
                        view.getMybookRackListSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getMybookRackListError();
                    }
                });
    }

    public void getHost() {
        getApi(HostApi.class).getHost(Urls.HOST)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<Host>>(view) {
                    @Override
                    public void success(BaseData<Host> data) {
                        // The three host fields are set before any follow-up call below, because
                        // getToken, getVersion, getNotice and getMessage each build their URLs
                        // from Urls.BASE_BOOK_INFO_URL when they run.
                        Urls.BASE_BOOK_INFO_URL = data.data.getApp().getHost();
                        Urls.BASE_BOOK_SOURCE_URL = data.data.getMain().getHost();
                        Urls.BASE_BOOK_SEARCH_URL = data.data.getSearch().getHost();
                        getToken();

                        // Stores the whole Host, so EditBookRackPresenter can later look up
                        // chapter hosts through PreferencesHelper.getData(Host.class).
                        PreferencesHelper.saveData(data.data);
                        getVersion(); //请求版本和公告
                        // getNotice and getMessage start right after getToken, so they use the
                        // bearer token UserHelper holds now, not the visitor token that getToken's
                        // callback saves later.
                        getNotice();
                        getMessage();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed host lookup is reported to the view as a shelf error, because
                        // no shelf request can be built without the hosts.
                        view.getMybookRackListError();
                    }
                });
    }

    /**
     * Passes the notice list straight to the view; errors get only the base subscriber handling.
     */
    private void getNotice() {
        getApi(HostApi.class).getNotice(Urls.BASE_BOOK_INFO_URL + "/api/notice/home", UserHelper.getBearerToken())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<NoticeBean>>>() {

                    @Override
                    public void success(BaseData<List<NoticeBean>> data) {

                        view.getNoticeSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Fetches the current user's info and passes only the inner UserInfo to the view.
     */
    private void getMessage() {
        getApi(UserApi.class).getUserInfo(Urls.BASE_BOOK_INFO_URL + "/api/auth/user/info", UserHelper.getBearerToken())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<UserInfo>>() {
                    @Override
                    public void success(BaseData<UserInfo> data) {
                        view.getUserInfoOrMessageSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getVersion() {
        getApi(HostApi.class).getVersion(Urls.BASE_BOOK_INFO_URL + "/api/get-version", "android", "ht")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<Version>>(view) {

                    @Override
                    public void success(BaseData<Version> baseData) {
                        // compareVersions gets the server version first and the installed version
                        // name second. The dialog appears only when that check is true and the
                        // server marks the version as enabled.
                        if (DeviceUtils.compareVersions(baseData.data.getVersion(),
                                DeviceUtils.getAppVersionName(view.getViewContext()))) { //有新版本
                            if (baseData.data.isIs_enable()) {
                                UpdateApkDialog dialog = new UpdateApkDialog(
                                        view.getViewContext(),
                                        baseData.data.getContent(),
                                        baseData.data.isIs_updatable());
                                // When is_updatable is true the dialog cannot be cancelled, so the
                                // user has to press a button; otherwise it can be dismissed
                                // freely.
                                dialog.setCancelable(!baseData.data.isIs_updatable());
                                dialog.show();
                                dialog.setClicklistener(new UpdateApkDialog.ClickListenerInterface() {
                                    @Override
                                    public void doConfirm() {
                                        // Confirm starts the APK download from the URL the server
                                        // gave; this callback does not dismiss the dialog.
                                        FileDownloaderUtils.downLoadApk(baseData.data.getClient_download_url());
                                    }

                                    @Override
                                    public void doCancel() {
                                        dialog.dismiss();
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getToken() {
        VisitorLoginRequest request = new VisitorLoginRequest();
        request.device_uuid = DeviceUtils.getIMEI(view.getViewContext());
        request.timestamp = String.valueOf(System.currentTimeMillis());
        // The sign is the MD5 of device_uuid, then the timestamp, then a fixed string, joined with
        // no separators. For example, uuid "abc" and timestamp "123" hash "abc123" followed by
        // that string.
        request.sign = Md5Util.encode(request.device_uuid + request.timestamp + "APP_SECRET_PLACEHOLDER");

        getApi(UserApi.class)
                .getVisitorToken(Urls.BASE_BOOK_INFO_URL + "/api/auth/visitor-login", request)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<VisitorUserInfo>>(view) {

                    @Override
                    public void success(BaseData<VisitorUserInfo> data) {
                        // The visitor data must be saved before getMybookRackList and getRecommend
                        // run, since both read UserHelper.getBearerToken() when they build their
                        // requests.
                        UserHelper.saveVisitorUserData(data.data);
                        getMybookRackList();
                        // Loads the recommendation card with the shelf; tv_change only sits inside it.
                        getRecommend();
                        // Push starts only after a successful visitor login; if the login fails,
                        // neither push nor the shelf load happens.
                        new JpushUtils().startPush(view.getViewContext());
                    }
                });

    }

    /**
     * Fetches recommendations with the current token and sends them to getRecommendSuccess; errors
     * get only the base handling.
     */
    public void getRecommend() {
        getApi(BookRackApi.class).getBookDeatilRecommend(
                Urls.BASE_BOOK_INFO_URL + "/ocean/novel-recommend",
                UserHelper.getBearerToken(),
                1,
                1)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<BookRecommendBean>>>(null) {

                    @Override
                    public void success(BaseData<List<BookRecommendBean>> data) {

                        view.getRecommendSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Does nothing, so no request starts until a caller invokes getHost or one of the other
     * methods.
     */
    @Override
    public void onStart() {

    }

    //添加到书架
    public void addBookRack(int sourceNovelId) {
        // Adds one novel by its id. On success it reloads both the shelf and the recommendation
        // card so the new book appears, then shows a localized toast.
        AddBookRackBean addBookRackBean = new AddBookRackBean();
        addBookRackBean.setSource_novel_id(sourceNovelId);
        getApi(BookRackApi.class)
                .addBookRack(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases", UserHelper.getBearerToken(), addBookRackBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        getMybookRackList();
                        getRecommend();
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.add_book_rack_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the throwable's toString is shown to the user as well as the
                        // base handling.
                        ToastMgr.show(e.toString());
                    }
                });
    }

    /**
     * Renames a folder. The new name and list position are passed back unchanged on success, so
     * the view can update that row without a reload. With no onError override, a failure gets only
     * the base handling.
     */
    public void updateFolder(int folderId, final String content, final int position) {

        AddToFolderBean bean = new AddToFolderBean();
        bean.setName(content);
        bean.setBookcase_folder_id(folderId);

        getApi(BookRackApi.class)
                .updateFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/update", UserHelper.getBearerToken(), bean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.updateFolderNameSuccess(content, position);
                    }

                });
    }

    public void deleteBook(int sourceNovelId, final int position) {
        DeleteBookBean bean = new DeleteBookBean();
        // The API takes the ids as a string, so a single id such as 42 is sent as "42".
        bean.setSource_novel_ids("" + sourceNovelId);

        getApi(BookRackApi.class)
                .deleteBook(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases/delete", UserHelper.getBearerToken(), bean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.deleteBookSuccess(position);
                    }

                });
    }

    public void disbandGroup(int bokcaseFolderId, final int position) {
        DeleteBookBean bean = new DeleteBookBean();
        // Disbanding a group calls the folder delete endpoint with one folder id. On success the
        // position is reported so the view can remove that entry.
        bean.setBookcase_folder_ids(bokcaseFolderId);

        getApi(BookRackApi.class)
                .deleteFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/delete", UserHelper.getBearerToken(), bean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.disbandGroupSuccess(position);
                    }

                });

    }

    /**
     * Pins a book to the top of the shelf; both the id and the position are passed to
     * bookGoTopSeccess.
     */
    public void bookGoTop(int source_novel_id,final int position) {
        getApi(BookRackApi.class)
                .goTop(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases/top", UserHelper.getBearerToken(), source_novel_id)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.bookGoTopSeccess(source_novel_id,position);
                    }

                });
    }
}
