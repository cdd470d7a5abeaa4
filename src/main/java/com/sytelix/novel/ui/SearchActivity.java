package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.HotSearchBookAdapter;
import com.sytelix.novel.adapter.SearchBookAdapter;
import com.sytelix.novel.adapter.SearchHistoryAdapter;
import com.sytelix.novel.bean.response.SearchBook;
import com.sytelix.novel.interfaces.SearchHistoryView;
import com.sytelix.novel.listener.AddBookRackListener;
import com.sytelix.novel.listener.TextSearchListener;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.presenter.SearchHistoryPresenter;
import com.sytelix.novel.widget.SearchTitleBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Keyword search. Before a search it shows the search history and the hot-search list; a search
 * shows the paged results, where a book can be opened or added to the rack.
 */
public class SearchActivity extends BaseActivity<SearchHistoryView, SearchHistoryPresenter> implements SearchHistoryView {

    /**
     * Preference key of the search history: a JSON array of keywords, newest first.
     */
    private static final String SEARCH_HISTORY = "SEARCH_HISTORY";
    private static final int MAX_HISTORY = 10;

    @BindView(R.id.searchTitleBar)
    SearchTitleBar searchTitleBar;
    @BindView(R.id.ll_search_home)
    LinearLayout llSearchHome;
    @BindView(R.id.ll_history)
    LinearLayout llHistory;
    @BindView(R.id.recyclerView_history)
    RecyclerView recyclerViewHistory;
    @BindView(R.id.recyclerView_hot)
    RecyclerView recyclerViewHot;
    @BindView(R.id.searchPrc)
    PtrAutoLoadMoreLayout<RecyclerView> searchPrc;

    private EditText etContent;
    private SearchBookAdapter searchBookAdapter;
    private HotSearchBookAdapter hotSearchBookAdapter;
    private SearchHistoryAdapter searchHistoryAdapter;
    /**
     * The keyword of the results on screen; load-more pages ask for it again.
     */
    private String keyword;
    /**
     * Title of the first hot book, shown as the hint and searched when the text is empty.
     */
    private String hintKeyword;
    /**
     * Row whose add-to-rack request was sent last.
     */
    private int position;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected SearchHistoryPresenter createPresenter() {
        return new SearchHistoryPresenter();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The title bar keeps its edit box to itself; it is looked up here to fill in a reused
        // keyword and to notice when the text is cleared.
        etContent = searchTitleBar.findViewById(R.id.et_content);
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text goes back to the history and hot lists.
                if (s.length() == 0) {
                    showHome(true);
                }
            }
        });
        searchTitleBar.setOnSearchTextListener(new TextSearchListener() {
            @Override
            public void searchText(String text) {
                search(text);
            }
        });

        searchHistoryAdapter = new SearchHistoryAdapter(this, R.layout.item_search_history);
        recyclerViewHistory.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewHistory.setAdapter(searchHistoryAdapter);
        searchHistoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View view, String item, int position) {
                search(item);
            }
        });
        showHistory(getHistory());

        hotSearchBookAdapter = new HotSearchBookAdapter(this, R.layout.item_hot_search_book);
        recyclerViewHot.setLayoutManager(new LinearLayoutManager(this));
        // The adapter ranks its rows by position; the title header takes 0, so the ranks start at 1.
        hotSearchBookAdapter.addHeaderView(getLayoutInflater().inflate(R.layout.header_hot_search, recyclerViewHot, false));
        recyclerViewHot.setAdapter(hotSearchBookAdapter);
        hotSearchBookAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchBook>() {
            @Override
            public void onItemClick(View view, SearchBook item, int position) {
                startActivity(BookDetailActivity.getLaunchIntent(SearchActivity.this, item.getId()));
            }
        });

        searchBookAdapter = new SearchBookAdapter(this, R.layout.item_author_search_book);
        searchPrc.getPtrView().setLayoutManager(new LinearLayoutManager(this));
        searchPrc.getPtrView().setAdapter(searchBookAdapter);
        searchPrc.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                searchPrc.enableLoading();
                // An automatic refresh comes from a request already sent; only a pull asks again.
                if (!searchPrc.isAutoRefresh()) {
                    presenter.search(keyword, true);
                }
            }

            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                presenter.search(keyword, false);
            }
        });
        searchBookAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SearchBook>() {
            @Override
            public void onItemClick(View view, SearchBook item, int position) {
                startActivity(BookDetailActivity.getLaunchIntent(SearchActivity.this, item.getId()));
            }
        });
        // The adapter passes the row position and the book id.
        searchBookAdapter.setAddBookRackListener(new AddBookRackListener() {
            @Override
            public void addBook(int pos, int id) {
                position = pos;
                presenter.addBookRack(id + "");
            }
        });

        presenter.getSearchLeaderboard();
    }

    /**
     * Starts a new search. The search button also sends an empty text; it then searches the hint
     * keyword, and does nothing while there is none.
     */
    private void search(String text) {
        if (TextUtils.isEmpty(text)) {
            if (TextUtils.isEmpty(hintKeyword)) {
                return;
            }
            text = hintKeyword;
        }
        if (!text.equals(etContent.getText().toString().trim())) {
            etContent.setText(text);
            etContent.setSelection(etContent.length());
        }
        keyword = text;
        saveHistory(text);
        showHome(false);
        // Rows of the previous keyword go at once; an empty result adds nothing.
        searchBookAdapter.clear();
        presenter.search(keyword, true);
    }

    private void showHome(boolean home) {
        llSearchHome.setVisibility(home ? View.VISIBLE : View.GONE);
        searchPrc.setVisibility(home ? View.GONE : View.VISIBLE);
    }

    private List<String> getHistory() {
        String json = PreferencesHelper.getData(SEARCH_HISTORY);
        if (TextUtils.isEmpty(json)) {
            return new ArrayList<>();
        }
        return JSON.parseArray(json, String.class);
    }

    /**
     * Puts the keyword first, without duplicates, keeping at most MAX_HISTORY keywords.
     */
    private void saveHistory(String text) {
        List<String> history = getHistory();
        history.remove(text);
        history.add(0, text);
        while (history.size() > MAX_HISTORY) {
            history.remove(history.size() - 1);
        }
        PreferencesHelper.saveData(SEARCH_HISTORY, JSON.toJSONString(history));
        showHistory(history);
    }

    private void showHistory(List<String> history) {
        searchHistoryAdapter.replaceAll(history);
        llHistory.setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the search history.
     */
    @OnClick(R.id.tv_clear_history)
    public void onViewClicked() {
        PreferencesHelper.saveData(SEARCH_HISTORY, "");
        showHistory(new ArrayList<>());
    }

    /**
     * Marks the books that are on the rack, alone or inside a folder, using the local rack copy.
     */
    private void markAddedBooks(List<SearchBook> books) {
        Set<String> ids = BookRackRepository.getInstance().getNewBookRackIds();
        for (SearchBook book : books) {
            if (ids.contains(String.valueOf(book.getId()))) {
                book.setAddBookRack(true);
            }
        }
    }

    /**
     * The second argument is the presenter's refresh flag: true replaces the rows, false appends
     * the next page.
     */
    @Override
    public void searchSuccess(List<SearchBook> searchBookList, boolean isRefresh) {
        markAddedBooks(searchBookList);
        if (isRefresh) {
            searchBookAdapter.replaceAll(searchBookList);
        } else {
            searchBookAdapter.addAll(searchBookList);
        }
    }

    @Override
    public void getSearchLeaderboardSuccess(List<SearchBook> data) {
        if (data == null) {
            return;
        }
        hotSearchBookAdapter.replaceAll(data);
        if (!data.isEmpty()) {
            hintKeyword = data.get(0).getTitle();
            searchTitleBar.setEditText(hintKeyword);
        }
    }

    @Override
    public void addBookRacksuccess() {
        searchBookAdapter.getData().get(position).setAddBookRack(true);
        searchBookAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadingCompleted() {
        searchPrc.complete();
    }

    @Override
    public void onAllPageLoaded() {
        searchPrc.disableLoading();
    }

    /**
     * A first-page request shows its loading on the refresh header, and hideLoading closes it.
     */
    @Override
    public void showLoading() {
        super.showLoading();
        searchPrc.setRefreshing();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        searchPrc.complete();
    }
}
