/*
 * Shows a category's books as a pull-to-refresh list that loads more when scrolled to the end. The
 * arguments give a tab position and a category id. Every request, whether first, pulled or paged,
 * goes to the presenter with those two values and a refresh flag. The presenter answers through
 * the ClassifyChildView callbacks, which fill the adapter, toggle the empty view and stop or
 * disable the list's indicators.
 */
package com.sytelix.novel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseFragment;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.ClassifyChildAdapter;
import com.sytelix.novel.bean.response.HotterOrEndBean;
import com.sytelix.novel.interfaces.ClassifyChildView;
import com.sytelix.novel.presenter.ClassifyChildPresenter;
import com.sytelix.novel.ui.BookDetailActivity;

import java.util.List;

public class ClassifyChildFragment extends BaseFragment<ClassifyChildView, ClassifyChildPresenter> implements ClassifyChildView {
    @BindView(R.id.searchPrc)
    PtrAutoLoadMoreLayout<RecyclerView> searchPrc;
    @BindView(R.id.ll_book_seach_empty)
    LinearLayout llBookSeachEmpty;

    private ClassifyChildAdapter classifyChildAdapter;

    @Override
    protected void init(Bundle bundle) {

        // Both arguments are read with Bundle's default of 0 when absent, so a missing id asks for
        // category 0.
        final int position = getArguments().getInt("classify_fragment_position");
        final int categoryId = getArguments().getInt("classify_fragment_id");
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchPrc.getPtrView().setLayoutManager(layoutManager);
        classifyChildAdapter = new ClassifyChildAdapter(getActivity(), R.layout.item_search_book);
        searchPrc.getPtrView().setAdapter(classifyChildAdapter);

        // Only position 0 shows the fragment-wide loading view on start.
        if (position == 0) {
            showFragmentLoading();
        }
        presenter.getClassifyChildList(position, categoryId, true);

        searchPrc.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // Scrolling to the end asks for more with refresh false, so the result is
                // appended.
                presenter.getClassifyChildList(position, categoryId, false);
            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                // Re-enables load-more that onAllPageLoaded may have turned off, so a refreshed
                // list can page again.
                searchPrc.enableLoading();
                // A pull made by the user issues its own request, and an automatic refresh issues
                // none here.
                if (!searchPrc.isAutoRefresh()) {
                    presenter.getClassifyChildList(position, categoryId, true);
                }
            }
        });

        classifyChildAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<HotterOrEndBean>() {
            @Override
            public void onItemClick(View view, HotterOrEndBean hotterOrEndBean, int position) {
                // Opens book details with the item's source_novel_id, not its list position.
                startActivity(BookDetailActivity.getLaunchIntent(getActivity(),hotterOrEndBean.getSource_novel_id()));
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_framgent;
    }

    @Override
    public void onLoadingCompleted() {
        searchPrc.complete();
    }

    @Override
    public void onAllPageLoaded() {
        searchPrc.disableLoading();
    }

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

    @Override
    protected ClassifyChildPresenter createPresenter() {
        return new ClassifyChildPresenter();
    }

    @Override
    public void getClassifyChildListSuccess(List<HotterOrEndBean> classifyChildList, boolean isRefresh) {
        // A refresh replaces the whole list. Otherwise the new page is appended. Either way the
        // list has books, so the empty view goes.
        llBookSeachEmpty.setVisibility(View.GONE);
        if (isRefresh) {
            classifyChildAdapter.replaceAll(classifyChildList);
        } else {
            classifyChildAdapter.addAll(classifyChildList);
        }
    }

    @Override
    public void getClassifyChildListZero() {
        // An empty response shows the empty view only if nothing is listed yet. For example, an
        // empty later page after 40 books keeps the list and hides the view.
        if(classifyChildAdapter.getData().size() == 0){
            llBookSeachEmpty.setVisibility(View.VISIBLE);
        }else{
            llBookSeachEmpty.setVisibility(View.GONE);
        }


    }
}
