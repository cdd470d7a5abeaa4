/*
 * Loads the book-city lists, one per tab. getHost first fetches host settings from the fixed
 * Urls.HOST address and overwrites the three base URLs in Urls that the presenters build requests
 * from. It then starts the list load for the tab and stores the Host in PreferencesHelper, where
 * BookDetailPresenter.getCatalog reads it back. getBookCityList can also be called on its own once
 * the hosts are set, and both paths report failure with getBookCityListError.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePresenter;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.api.BookRackApi;
import com.sytelix.novel.api.HostApi;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.interfaces.BookCityView;

public class BookCityPresenter extends BasePresenter<BookCityView> {

    @Override
    public void onStart() {

    }

    public void getHost(final int position) {
        getApi(HostApi.class).getHost(Urls.HOST)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<Host>>() {
                    @Override
                    public void success(BaseData<Host> data) {
                        // These static fields are shared across the app, so later requests, here
                        // and in the other presenters, go to the hosts just received.
                        Urls.BASE_BOOK_INFO_URL = data.data.getApp().getHost();
                        Urls.BASE_BOOK_SOURCE_URL = data.data.getMain().getHost();
                        Urls.BASE_BOOK_SEARCH_URL = data.data.getSearch().getHost();

                        // The list request has to come after the assignments above, because it
                        // builds its URL from the new Urls.BASE_BOOK_INFO_URL.
                        getBookCityList(position);
                        PreferencesHelper.saveData(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getBookCityListError();
                    }
                });
    }

    public void getBookCityList(int position) {
        String url;
        // The tab position picks the template: 0 is index, 1 is male, and any other value, such as
        // 2 or -1, falls through to female.
        if (position == 0) {
            url = Urls.BASE_BOOK_INFO_URL + "/api/app-template/index?system=android";
        } else if (position == 1) {
            url = Urls.BASE_BOOK_INFO_URL + "/api/app-template/male?system=android";
        } else {
            url = Urls.BASE_BOOK_INFO_URL + "/api/app-template/female?system=android";
        }

        getApi(BookRackApi.class).getBookCityList(url)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BookCityList>(view) {
                    @Override
                    public void success(BookCityList data) {
                        view.getBookCityListSucess(data.getData());
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.getBookCityListError();
                    }
                });

    }

}
