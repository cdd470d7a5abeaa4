/*
 * Supports the shelf editing screen. It deletes folders or books and loads a book's chapter
 * catalog, passing the given bean back to EditBookRackView so the view knows which item each
 * result belongs to. The catalog methods need the Host that BookRackPresenter.getHost stored
 * through PreferencesHelper. They choose a chapter host by the book's source site name and append
 * the book's chapter path. The two catalog methods differ only in the bean type they read and the
 * view callback they call.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.DeleteBookBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.NewBookRackBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.EditBookRackView;

import java.util.List;

public class EditBookRackPresenter extends BasePresenter<EditBookRackView> {

    @Override
    public void onStart() {

    }

    public void deleteFolder(NewBookRackBean newBookRackBean) {
        // Only folder deletion shows the button loading state; deleteBook below does not.
        view.showClickButtonLoading();
        DeleteBookBean bean = new DeleteBookBean();
        bean.setBookcase_folder_ids(newBookRackBean.getBookcase_folder_id());
        getApi(BookRackApi.class)
                .deleteFolder(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcase-folders/delete", UserHelper.getBearerToken(), bean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.deleteFolderSuccess(newBookRackBean);
                    }

                });
    }


    public void deleteBook(final NewBookRackBean newBookRackBean) {
        DeleteBookBean bean = new DeleteBookBean();
        // Ids are sent as a string, so id 42 becomes "42".
        bean.setSource_novel_ids("" + newBookRackBean.getSource_novel_id());
        getApi(BookRackApi.class)
                .deleteBook(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases/delete", UserHelper.getBearerToken(), bean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        view.deleteBookSuccess(newBookRackBean);
                    }

                });
    }

    public void getCategory(final NewBookRackBean newBookRackBean) {
        String site_name = newBookRackBean.getSource().getSite_name();
        String baseUrl = "";

        // BookRackPresenter.getHost must have stored this Host before this runs, since the chapter
        // hosts are read from it.
        Host host = PreferencesHelper.getData(Host.class);
        List<Host.ChapterBean> chapter = host.getChapter();

        // Pick the chapter host matching the book's source site
        for (Host.ChapterBean chapterBean : chapter) {
            // The loop never breaks, so if several chapter hosts share the abbreviation the last
            // one wins. If none match, baseUrl stays empty and the URL is just the chapter path.
            if (site_name.equals(chapterBean.getName_abbr())) {
                baseUrl = chapterBean.getHost();
            }
        }

        String url = baseUrl + newBookRackBean.getSource().getChapter_path();

        getApi(BookRackApi.class)
                .getCatalog(url)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<CatalogBean>>>(view) {
                    @Override
                    public void success(BaseData<List<CatalogBean>> data) {
                        // The same bean is passed back with the catalog so the view can tell which
                        // book the chapters belong to.
                        view.getCategorySuccess(newBookRackBean,data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    /**
     * Does the same host lookup and URL building as getCategory, but for a book inside a folder,
     * and reports through getCategoryForFolderSuccess.
     */
    public void getCategoryForFolder(NewBookRackBean.BookcasesBean bookcasesBean) {
        String site_name = bookcasesBean.getSource().getSite_name();
        String baseUrl = "";

        Host host = PreferencesHelper.getData(Host.class);
        List<Host.ChapterBean> chapter = host.getChapter();

        for (Host.ChapterBean chapterBean : chapter) {
            if (site_name.equals(chapterBean.getName_abbr())) {
                baseUrl = chapterBean.getHost();
            }
        }

        String url = baseUrl + bookcasesBean.getSource().getChapter_path();

        getApi(BookRackApi.class)
                .getCatalog(url)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<CatalogBean>>>(view) {
                    @Override
                    public void success(BaseData<List<CatalogBean>> data) {
                        view.getCategoryForFolderSuccess(bookcasesBean,data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }
}
