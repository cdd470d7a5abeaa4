/*
 * Loads a book's chapter catalog. It looks up the stored source record for the id and takes the
 * chapter host matching that source's site from the saved Host settings. It then requests the
 * catalog at host plus chapter path and gives the resulting list to the view.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.CatalogBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.bean.response.SourceBean;
import com.sytelix.novel.interfaces.SelectCatalogView;
import com.sytelix.novel.local.DBHelper;

import java.util.List;

public class SelectCatalogPresenter extends BasePresenter<SelectCatalogView> {

    public void getCategory(long sourceId) {
        view.showLoading();
        // The source record comes from the local database, and its site name is used as the key to
        // pick a chapter host.
        SourceBean sourceBean = DBHelper.getSourceBean(sourceId);
        String siteName = sourceBean.getSite_name();
        String baseUrl = "";
        // Host is read from preferences, where StartPresenter.getHost saves it.
        Host host = PreferencesHelper.getData(Host.class);
        List<Host.ChapterBean> chapterBeans = host.getChapter();
        // The loop scans every entry without breaking, so if several entries share the
        // abbreviation, the last match wins. If nothing matches, baseUrl stays "" and the request
        // goes to the bare chapter path.
        for (Host.ChapterBean chapterBean : chapterBeans) {
            if (siteName.equals(chapterBean.getName_abbr())) {
                baseUrl = chapterBean.getHost();
            }
        }
        String url = baseUrl + sourceBean.getChapter_path();
        getApi(BookRackApi.class).getCatalog(url)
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
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
