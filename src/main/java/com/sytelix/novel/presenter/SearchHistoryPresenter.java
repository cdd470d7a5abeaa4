/*
 * Runs the search screen's three server calls: a paged book search, a hot-search leaderboard, and
 * adding a found book to the user's bookcase. Each call builds a request through BookRackApi. It
 * then applies bindToLifeCycle and ResponseTransformer and reports back to the SearchHistoryView
 * held in view. The search URL comes from Urls.BASE_BOOK_SEARCH_URL, the leaderboard URL from
 * Urls.BASE_BOOK_SOURCE_URL and the bookcase URL from Urls.BASE_BOOK_INFO_URL. Those static fields
 * must already hold server hosts, as StartPresenter.getHost sets them, before any method here
 * runs.
 */
package com.sytelix.novel.presenter;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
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
import com.sytelix.novel.interfaces.SearchHistoryView;

import java.util.List;

public class SearchHistoryPresenter extends ListPagePresenter<SearchHistoryView> {

    public SearchHistoryPresenter() {
    }

    /**
     * Fetches one page of results for key, using the page number and page size kept by
     * ListPagePresenter.
     */
    public void search(String key, boolean refresh) {
        // When doPagination(refresh) returns false, the method ends without sending any request.
        if (!doPagination(refresh)) return;
        getApi(BookRackApi.class).searchBook(Urls.BASE_BOOK_SEARCH_URL, getPageNo(), getPageSize(), key)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .subscribe(new PaginationSubscriber<BaseData<List<SearchBook>>>(view, this, refresh) {

                    @Override
                    protected void onDataNotNull(BaseData<List<SearchBook>> data) {
                        // Passes the list to the view along with the same refresh flag the caller
                        // gave.
                        view.searchSuccess(data.data, refresh);
                    }

                    /**
                     * @param data - network load data
                     * @param refresh
                     * @return the list in data, or null when there is no data
                     */
                    @Override
                    protected Object getCondition(BaseData<List<SearchBook>> data, boolean refresh) {
                        // A null response yields a null condition, and a response without a list
                        // yields its null data field.
                        if (data == null) return null;
                        return data.data;
                    }

                    /**
                     * get the list from BaseData
                     * @param data - network load data
                     * @param refresh
                     * @return the list in data, or null when not refreshing
                     */
                    @Override
                    protected List getListResult(BaseData<List<SearchBook>> data, boolean refresh) {
                        // Only a refresh passes the list on to the pagination subscriber; for a
                        // later page this returns null.
                        if (!refresh) return null;
                        return data.data;
                    }
                });
    }

    /**
     * Requests the hot-search list from a fixed path under the book source host and hands
     * data.data to the view unchanged.
     */
    public void getSearchLeaderboard() {
        getApi(BookRackApi.class).searchLeaderBoard(Urls.BASE_BOOK_SOURCE_URL + "/list/hot-search.htm")
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData<List<SearchBook>>>(view) {

                    @Override
                    public void success(BaseData<List<SearchBook>> data) {
                        view.getSearchLeaderboardSuccess(data.data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });



    }

    /**
     * Shows the button's loading state first, then posts the book id with the user's bearer token.
     */
    public void addBookRack(String sourceId) {
        view.showClickButtonLoading();
        AddBookRackBean addBookRackBean = new AddBookRackBean();
        // sourceId must parse as a decimal int; otherwise parseInt throws NumberFormatException
        // before any request is made.
        addBookRackBean.setSource_novel_id(Integer.parseInt(sourceId));
        getApi(BookRackApi.class).addBookRack(Urls.BASE_BOOK_INFO_URL+"/ocean/bookcases",UserHelper.getBearerToken(),addBookRackBean)
                .compose(bindToLifeCycle())
                .compose(new ResponseTransformer<>())
                .safeSubscribe(new ResponseSubscriber<BaseData>(view) {

                    @Override
                    public void success(BaseData data) {
                        view.addBookRacksuccess();
                        // Posts RefreshRBookRack on the default RxBus so that listeners elsewhere
                        // can reload the bookcase after a successful add.
                        RxBus.getDefault().send(new RefreshRBookRack());
                        ToastMgr.show(view.getViewContext().getResources().getString(R.string.add_book_rack_success));

                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the base subscriber's error handling, also toasts the raw
                        // exception text.
                        ToastMgr.show(e.toString());
                    }
                });
    }

    @Override
    public void onStart() {

    }
}
