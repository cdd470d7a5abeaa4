/*
 * One book-city tab page. The index passed to newInstance decides what BookCityPresenter loads.
 * The presenter answers through getBookCityListSucess or getBookCityListError; each stops the
 * refresh spinner and hides loading, then shows either the list with its search bar or the empty
 * view. A fetch starts on init, on pull-to-refresh and on a tap on the empty view.
 */
package com.sytelix.novel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseFragment;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.BookCityTabAdapter;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.interfaces.BookCityView;
import com.sytelix.novel.presenter.BookCityPresenter;
import com.sytelix.novel.ui.SearchActivity;
import com.sytelix.novel.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class BookCityTabFragment extends BaseFragment<BookCityView, BookCityPresenter> implements BookCityView {


    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.ll_book_rack_empty)
    LinearLayout llBookRackEmpty;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;


    /**
     * Arguments key under which newInstance stores the tab index and init reads it back.
     */
    private static final String SELECT_POSITION = "SELECT_POSITION";
    @BindView(R.id.recyclerView)
    EmptyRecyclerView recyclerView;

    private int position;

    private BookCityTabAdapter bookCityTabAdapter;

    /**
     * Handed to the adapter once and then refilled in place on success, so the list object the
     * adapter got stays the same.
     */
    List<BookCityList.DataBean> bookArrayList = new ArrayList<>();


    /**
     * Puts the index in the arguments bundle; for example, newInstance(2) gives a fragment whose
     * init sets position to 2.
     */
    public static BookCityTabFragment newInstance(int index) {
        Bundle bundle = new Bundle();
        BookCityTabFragment fragment = new BookCityTabFragment();
        bundle.putInt(SELECT_POSITION, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_city_tab;
    }

    @Override
    protected BookCityPresenter createPresenter() {
        return new BookCityPresenter();
    }

    @Override
    protected void init(Bundle mSavedInstance) {

        // Needs arguments to have been set, so the fragment has to be created through newInstance;
        // otherwise getArguments() is null here.
        position = getArguments().getInt(SELECT_POSITION);


        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        bookCityTabAdapter = new BookCityTabAdapter(getActivity(), bookArrayList, position);
        recyclerView.setAdapter(bookCityTabAdapter);


        // Only tab 0 shows the loading overlay at start; the other tabs load without it.
        if (position == 0) {
            showFragmentLoading();
        }


        // Every fetch passes this same tab index, here and on refresh or retry.
        presenter.getHost(position);

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.getHost(position);
            }
        });
    }


    @OnClick({R.id.rl_search, R.id.ll_book_rack_empty})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search:
                startActivity(SearchActivity.getLaunchIntent(getActivity()));
                break;
            case R.id.ll_book_rack_empty:
                // A tap on the empty view retries the same fetch that pull-to-refresh runs.
                presenter.getHost(position);
                break;
        }
    }

    @Override
    public void getBookCityListSucess(List<BookCityList.DataBean> list) {
        swipeRefresh.setRefreshing(false);
        llBookRackEmpty.setVisibility(View.GONE);
        rlSearch.setVisibility(View.VISIBLE);
        hideLoading();
        // Clear followed by addAll replaces the shown books. An empty result leaves the list blank
        // while the empty view stays hidden.
        bookArrayList.clear();
        bookArrayList.addAll(list);
        bookCityTabAdapter.notifyDataSetChanged();
    }

    @Override
    public void getBookCityListError() {
        // On error the previous books stay in the list, but the search bar hides and the empty
        // view shows so the user can retry.
        swipeRefresh.setRefreshing(false);
        llBookRackEmpty.setVisibility(View.VISIBLE);
        hideLoading();
        rlSearch.setVisibility(View.GONE);
    }
}
