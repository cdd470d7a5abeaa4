/*
 * Serves the reader screen in two ways: it fetches a book's chapter catalog, and it adds a book to
 * the user's bookcase. getCategory finds the book's source in the local database. It then matches
 * the source's site name against the host list saved in preferences and requests host plus chapter
 * path. After addBookRack succeeds, a RefreshRBookRack event is sent on RxBus alongside the view
 * callback and a toast.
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
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.event.RefreshRBookRack;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.interfaces.ReadView;
import com.sytelix.novel.local.DBHelper;

import java.util.List;

public class ReadPresenter extends BasePresenter<ReadView> {


    @Override
    public void onStart() {

    }

    /**阅读页面 获取目录
     *    按书源站点找到对应域名，拼接目录地址后联网去取
     */

    public void getCategory(long bookId) {


        // With no stored source the method returns quietly, and the view gets no callback.
        SourceBean sourceBean  = DBHelper.getSourceBean(bookId);//去数据库
        if (sourceBean == null){//说明没有本地数据
             return;
        }
        String siteName = sourceBean.getSite_name();

        String baseUrl = "";

        // The host list is read from the Host data saved in PreferencesHelper, so it must have
        // been stored before this call.
        Host host = PreferencesHelper.getData(Host.class);
        List<Host.ChapterBean> chapter = host.getChapter();

        // The loop does not stop at the first match, so the last matching entry wins. With no
        // match baseUrl stays empty, and the url is just the chapter path.
        for (int i=0; i<chapter.size(); i++){
            if (siteName.equals(chapter.get(i).getName_abbr())){
                baseUrl = chapter.get(i).getHost();
            }
        }
        // For a matched host H and chapter path P, the request url is H followed by P.
        String url =baseUrl + sourceBean.getChapter_path();


        getApi(BookRackApi.class)
                .getCatalog(url)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<CatalogBean>>>(view) {
                    @Override
                    public void success(BaseData<List<CatalogBean>> data) {
                        view.getCategorySuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // getCategoryError runs after the base error handling, so the reader can
                        // react to a failed catalog load.
                        view.getCategoryError();
                    }
                });
    }

    /**
     * sourceNovelId must be a decimal integer string. Otherwise parseInt throws
     * NumberFormatException before any request is sent.
     */
    public void addBookRack(String sourceNovelId){
        view.showClickButtonLoading();
        AddBookRackBean addBookRackBean = new AddBookRackBean();
        // The id is sent as an int in AddBookRackBean.
        addBookRackBean.setSource_novel_id(Integer.parseInt(sourceNovelId));
        getApi(BookRackApi.class)
                .addBookRack(Urls.BASE_BOOK_INFO_URL + "/ocean/bookcases",UserHelper.getBearerToken(), addBookRackBean )
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {
                    @Override
                    public void success(BaseData body) {
                        view.addBookRacksuccess();
                        // The RxBus event lets other subscribers to RefreshRBookRack reload the
                        // bookcase after the add succeeds.
                        RxBus.getDefault().send(new RefreshRBookRack());

                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.add_book_rack_success));
                    }


                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // The raw exception text is shown as a toast, in addition to the base
                        // handling.
                        ToastMgr.show(e.toString());


                    }
                });
    }
}
