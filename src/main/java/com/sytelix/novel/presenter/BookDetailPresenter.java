/*
 * Serves the book detail page with five separate requests. getBookDetail and getSource read files
 * from the source host, in a folder derived from the book id. getAllLook and addBookRack call the
 * app host with the user's bearer token. getCatalog combines the book's source stored in DBHelper
 * with the Host saved by BookCityPresenter.getHost to reach a chapter host. Each result goes to a
 * matching view callback; the recommendation, source and catalog callbacks receive the whole
 * BaseData wrapper rather than its data. getCatalog does nothing until both a source and a Host
 * are stored.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.request.AddBookRackBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.bean.response.BookRecommendBean;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.BookDetailView;
import com.sytelix.novel.local.DBHelper;

import java.util.List;

public class BookDetailPresenter extends BasePresenter<BookDetailView> {
    @Override
    public void onStart() {

    }

    public void getBookDetail(int id) {
        // Books are grouped a thousand per folder, numbered from 1. Because id / 1000 is integer
        // division, id 12345 gives 12 + 1, which is folder 13 and the path
        // /books/13/12345/detail.htm, while ids 0 to 999 fall in folder 1.
        int folder = (int) (Math.floor(id / 1000) + 1);
        // The subscriber gets the view, so this loading is hidden again when the request ends.
        view.showLoading();
        getApi(BookRackApi.class).getBookDetail(Urls.BASE_BOOK_SOURCE_URL + "/books/" + folder + "/" + id + "/detail.htm")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<BookDetailBean>>(view) {
                    @Override
                    public void success(BaseData<BookDetailBean> data) {
                        view.getBookDetailSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void getAllLook() {
        // The arguments 1 and 3 are fixed. The subscriber here is built with null rather than the
        // view, unlike the subscriber in the detail request.
        getApi(BookRackApi.class).getBookDeatilRecommend(Urls.BASE_BOOK_INFO_URL + "/ocean/novel-recommend", UserHelper.getBearerToken(), 1, 3)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<BookRecommendBean>>>(null) {
                    @Override
                    public void success(BaseData<List<BookRecommendBean>> data) {
                        view.getAllLookSuccess(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public void addBookRack(int sourceId) {
        AddBookRackBean addBookRackBean = new AddBookRackBean();
        addBookRackBean.setSource_novel_id(sourceId);
        getApi(BookRackApi.class).addBookRack(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases", UserHelper.getBearerToken(), addBookRackBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData data) {
                        // Unlike AuthorBookPresenter.addBookRack, no button loading is shown, and
                        // the shelf refresh event is sent before the view is told. The toast comes
                        // last in both cases.
                        RxBus.getDefault().send(new RefreshRBookRack());
                        view.addBookRackSuccess();
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.add_book_rack_success));
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ToastMgr.show(e.toString());
                    }
                });
    }

    public void getSource(int id) {
        // The folder rule matches getBookDetail, so a book's detail and sources files sit side by
        // side, for example /books/13/12345/sources.htm.
        int folder = (int) (Math.floor(id / 1000) + 1);
        getApi(BookRackApi.class).getSourceList(Urls.BASE_BOOK_SOURCE_URL + "/books/" + folder + "/" + id + "/sources.htm")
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

    /**
     * Loads the catalog of the book's stored source for the detail page's chapter section, from
     * the chapter host matched by site name, as ReadPresenter.getCategory does. Returns quietly
     * while no source is stored.
     */
    public void getCatalog(long id) {
        SourceBean sourceBean = DBHelper.getSourceBean(id);
        Host host = PreferencesHelper.getData(Host.class);
        // Without both a stored source and a saved Host, there is no chapter path or host to join,
        // so no request is made.
        if (sourceBean == null || host == null) {
            return;
        }
        String baseUrl = "";
        // The loop does not stop at the first match, so if several chapter entries share the site
        // name, the last one wins. With no match, nothing is prepended to the chapter path.
        for (Host.ChapterBean chapterBean : host.getChapter()) {
            if (sourceBean.getSite_name().equals(chapterBean.getName_abbr())) {
                baseUrl = chapterBean.getHost();
            }
        }
        getApi(BookRackApi.class).getCatalog(baseUrl + sourceBean.getChapter_path())
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<CatalogBean>>>(null) {
                    @Override
                    public void success(BaseData<List<CatalogBean>> data) {
                        view.getCatalogSuccess(data);
                    }
                });
    }

}
