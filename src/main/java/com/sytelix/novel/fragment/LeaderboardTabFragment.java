/*
 * Shows one leaderboard list for a category and pages it into a recycler adapter, with
 * pull-to-refresh and load-more. The position argument picks the weekly, monthly or total path.
 * init reads the arguments, picks that path, asks the presenter for page 1 and wires the refresh,
 * load and click callbacks. The presenter answers through getLeaderboardChildListSuccess, which
 * replaces the list on a refresh and appends otherwise, and it stores isHasMore to allow or block
 * the next load. The pageNo and categaryPath fields are shared by the callbacks, and a
 * LeaderBoardEvent swaps the path and reloads from page 1.
 */
package com.sytelix.novel.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseFragment;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.views.cube.ptr.PtrFrameLayout;
import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.ClassifyChildTabAdapter;
import com.sytelix.novel.bean.response.ClassifyChildBean;
import com.sytelix.novel.bean.response.LeaderboardLeftBean;
import com.sytelix.novel.event.LeaderBoardEvent;
import com.sytelix.novel.interfaces.LeaderboardTabView;
import com.sytelix.novel.presenter.LeaderboardTabPresenter;
import com.sytelix.novel.ui.BookDetailActivity;

import java.util.List;

public class LeaderboardTabFragment extends BaseFragment<LeaderboardTabView, LeaderboardTabPresenter> implements LeaderboardTabView {

    private static final String SELECT_POSITION = "SELECT_POSITION";
    private static final String PAGESBEAN = "PAGESBEAN";
    @BindView(R.id.recyclerView_result)
    AutoLoadMoreRecyclerView recyclerViewResult;
    @BindView(R.id.searchPrc)
    PtrAutoLoadMoreLayout<RecyclerView> searchPrc;
    @BindView(R.id.ll_book_seach_empty)
    LinearLayout llBookSeachEmpty;

    private ClassifyChildTabAdapter classifyChildAdapter;
    private int position;//0周榜 1月榜 2总榜
    private String categaryPath;
    private int pageNo = 1;
    private LeaderboardLeftBean.CategoriesBean.PagesBean pagesBean;
    private boolean isHasMore;//是否加载下一页

    /**
     * Puts position and pagesBean into the arguments bundle, and init reads both back from there,
     * so the fragment needs to be created through this method.
     */
    public static LeaderboardTabFragment newInstance(int position, LeaderboardLeftBean.CategoriesBean.PagesBean pagesBean) {
        Bundle bundle = new Bundle();
        LeaderboardTabFragment fragment = new LeaderboardTabFragment();
        bundle.putInt(SELECT_POSITION, position);
        bundle.putSerializable(PAGESBEAN, pagesBean);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_framgent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The arguments are read before the list is set up because the category path below depends
        // on both values.
        position = getArguments().getInt(SELECT_POSITION);
        pagesBean = (LeaderboardLeftBean.CategoriesBean.PagesBean) getArguments().getSerializable(PAGESBEAN);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        searchPrc.getPtrView().setLayoutManager(linearLayoutManager);
        classifyChildAdapter = new ClassifyChildTabAdapter(getActivity(), R.layout.item_leader_board_list);
        searchPrc.getPtrView().setAdapter(classifyChildAdapter);

        // Any position other than 0 or 1 falls through to the total path.
        if (position == 0) {
            categaryPath = pagesBean.getWeekly();
        } else if (position == 1) {
            categaryPath = pagesBean.getMonthly();
        } else {
            categaryPath = pagesBean.getTotal();
        }
        // Passing true as the refresh flag makes the first response replace the adapter contents
        // rather than append to them.
        presenter.getLeaderboardChildList(categaryPath, pageNo, true);

        searchPrc.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onRefreshing(PtrFrameLayout frame) {
                // Resetting to page 1 and clearing the adapter before the request means a refresh
                // always starts the list over.
                pageNo = 1;
                classifyChildAdapter.clear();
                presenter.getLeaderboardChildList(categaryPath, pageNo, true);
            }

            @Override
            public void onLoading(PtrFrameLayout frame) {
                // When the last response reported no further pages, only the loading indicator is
                // ended and no request is sent.
                if (!isHasMore) {
                    searchPrc.complete();
                    return;
                }
                // pageNo is incremented before the request, so after page 1 arrives with more
                // pages, the next load asks for page 2 and appends it because the refresh flag is
                // false.
                pageNo++;
                presenter.getLeaderboardChildList(categaryPath, pageNo, false);
            }
        });
        classifyChildAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyChildBean>() {
            @Override
            public void onItemClick(View view, ClassifyChildBean classifyChildBean, int position) {
                startActivity(BookDetailActivity.getLaunchIntent(getActivity(), classifyChildBean.getId()));
            }
        });
        initBus();
    }

    private void initBus() {
        // bindToLifecycle ends this subscription with the fragment's lifecycle, so events stop
        // reaching a fragment that is gone.
        RxBus.getDefault().toObservable(LeaderBoardEvent.class).compose(bindToLifecycle()).subscribe(new RxBusSubscriber<LeaderBoardEvent>() {
            @Override
            public void receive(LeaderBoardEvent leaderBoardEvent) {
                LeaderboardLeftBean.CategoriesBean categoriesBean = leaderBoardEvent.getCategoriesBean();

                // Uses the same position mapping as init, but reads from the event's category, so
                // every tab switches to its own list type.
                if (position == 0) {
                    categaryPath = categoriesBean.getPages().getWeekly();
                } else if (position == 1) {
                    categaryPath = categoriesBean.getPages().getMonthly();
                } else {
                    categaryPath = categoriesBean.getPages().getTotal();
                }
                // Resetting to page 1 with the refresh flag set makes the new category's results
                // replace the old list.
                pageNo = 1;
                presenter.getLeaderboardChildList(categaryPath, pageNo, true);
            }
        });
    }

    @Override
    protected LeaderboardTabPresenter createPresenter() {
        return new LeaderboardTabPresenter();
    }

    @Override
    public void onLoadingCompleted() {
        searchPrc.complete();
    }

    @Override
    public void onAllPageLoaded() {
        // Turns off load-more on the layout once the presenter reports that every page has been
        // loaded.
        searchPrc.disableLoading();
    }

    @Override
    public void showLoading() {
        super.showLoading();
        // Also shows the refresh indicator, which hideLoading ends with complete.
        searchPrc.setRefreshing();
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        searchPrc.complete();
    }

    @Override
    public void getLeaderboardChildListSuccess(List<ClassifyChildBean> beans, boolean isRefresh, boolean isHasMore) {
        // Saved for onLoading, which checks it before asking for another page.
        this.isHasMore = isHasMore;
        if (isRefresh) {
            classifyChildAdapter.replaceAll(beans);
        } else {
            classifyChildAdapter.addAll(beans);
        }
    }
}
