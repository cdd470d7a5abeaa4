package com.sytelix.novel.interfaces;

import com.corelibs.base.BasePaginationView;
import com.sytelix.novel.bean.response.SearchBook;

import java.util.List;

/**
 * Paginated search results with a refresh flag, plus leaderboard results and an argument-less
 * rack-add result.
 */
public interface SearchHistoryView extends BasePaginationView {

    void searchSuccess(List<SearchBook> searchBookList, boolean refresh);
    void getSearchLeaderboardSuccess(List<SearchBook> data);
    void addBookRacksuccess();
}
