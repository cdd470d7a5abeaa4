/*
 * Lists the books of one category tab, chosen by position as hot, new or finished, with
 * pull-to-refresh and paging. The fragment keeps the paging state itself. pageNo, the current
 * category path and isHasMore from the last success feed each presenter request, and the success
 * callback writes isHasMore back. An RxBus event can later switch the tab to another category,
 * replacing the path and reloading from page one. That subscription lasts only as long as the
 * fragment's lifecycle binding.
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
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.bean.response.ClassifyChildBean;
import com.sytelix.novel.event.ClassifyChildEvent;
import com.sytelix.novel.interfaces.ClassifyChildRightView;
import com.sytelix.novel.presenter.ClassifyChildRightPresenter;
import com.sytelix.novel.ui.BookDetailActivity;

import java.util.List;

public class ClassifyChildTabFragment extends BaseFragment<ClassifyChildRightView, ClassifyChildRightPresenter>
        implements ClassifyChildRightView {
    @BindView(R.id.recyclerView_result)
    AutoLoadMoreRecyclerView recyclerViewResult;
    @BindView(R.id.searchPrc)
    PtrAutoLoadMoreLayout<RecyclerView> searchPrc;
    @BindView(R.id.ll_book_seach_empty)
    LinearLayout llBookSeachEmpty;
    private ClassifyChildTabAdapter classifyChildAdapter;
    /**
     * Argument keys shared by newInstance and init.
     */
    private static final String SELECT_POSITION = "SELECT_POSITION";
    private static final String PAGESBEAN = "PAGESBEAN";
    private int position;
    private ClassifyBean.CategoriesBean.PagesBean pagesBean;
    /**
     * Page being shown, starting at 1. It is raised before each load-more and reset to 1 on
     * refresh or category change.
     */
    private int pageNo = 1;
    /**
     * Path sent to the presenter, chosen from the pages bean by position.
     */
    private String categaryPath;
    /**
     * False until the first successful response, so a load-more before then only completes the
     * indicator.
     */
    private boolean isHasMore;

    /**
     * Position and pages bean go into the arguments, which init reads back, and the bean travels
     * as Serializable.
     */
    public static ClassifyChildTabFragment newInstance(int position, ClassifyBean.CategoriesBean.PagesBean pagesBean) {
        Bundle args = new Bundle();
        ClassifyChildTabFragment fragment = new ClassifyChildTabFragment();
        args.putInt(SELECT_POSITION, position);
        args.putSerializable(PAGESBEAN, pagesBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void init(Bundle bundle) {
        position = getArguments().getInt(SELECT_POSITION);
        pagesBean = (ClassifyBean.CategoriesBean.PagesBean) getArguments().getSerializable(PAGESBEAN);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        searchPrc.getPtrView().setLayoutManager(layoutManager);
        classifyChildAdapter = new ClassifyChildTabAdapter(getActivity(), R.layout.item_leader_board_list);
        searchPrc.getPtrView().setAdapter(classifyChildAdapter);

        // Position 0 uses the hot path, 1 uses the new path, and any other value, such as 2, uses
        // the finished path.
        if (position == 0) {
            categaryPath = pagesBean.getHot();
        } else if (position == 1) {
            categaryPath = pagesBean.getNewX();
        } else {
            categaryPath = pagesBean.getFinish();
        }
        presenter.getClassifyChildList(categaryPath, pageNo, true);

        searchPrc.setRefreshLoadCallback(new PtrAutoLoadMoreLayout.RefreshLoadCallback() {
            @Override
            public void onLoading(PtrFrameLayout ptrFrameLayout) {
                // The page number is raised and fetched only when the last response said more
                // exist. For example, on page 3 with isHasMore true, page 4 is requested and
                // appended.
                if (isHasMore) {
                    pageNo++;
                    presenter.getClassifyChildList(categaryPath, pageNo, false);
                } else {
                    // Without more pages the load-more indicator is just closed, and pageNo stays
                    // as it is.
                    searchPrc.complete();
                }

            }

            @Override
            public void onRefreshing(PtrFrameLayout ptrFrameLayout) {
                pageNo = 1;
                // The adapter is emptied before page 1 is requested, so the list is blank until
                // the response arrives.
                classifyChildAdapter.clear();
                presenter.getClassifyChildList(categaryPath, pageNo, true);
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


    @Override
    protected int getLayoutId() {
        return R.layout.classify_framgent;
    }

    private void initBus() {
        // bindToLifecycle ends the subscription with the fragment's lifecycle, so events stop
        // reaching a finished fragment.
        RxBus.getDefault().toObservable(ClassifyChildEvent.class)
                .compose(this.<ClassifyChildEvent>bindToLifecycle())
                .subscribe(new RxBusSubscriber<ClassifyChildEvent>() {
                    @Override
                    public void receive(ClassifyChildEvent classifyChildEvent) {
                        // An event carries a new category. The same position rule picks its path,
                        // and page 1 is fetched as a refresh so that replaceAll swaps the list.
                        ClassifyBean.CategoriesBean categoriesBean = classifyChildEvent.getCategoriesBean();
                        if (position == 0) {
                            categaryPath = categoriesBean.getPages().getHot();
                        } else if (position == 1) {
                            categaryPath = categoriesBean.getPages().getNewX();
                        } else {
                            categaryPath = categoriesBean.getPages().getFinish();
                        }
                        pageNo = 1;
                        presenter.getClassifyChildList(categaryPath, pageNo, true);
                    }
                });
    }

    @Override
    protected ClassifyChildRightPresenter createPresenter() {
        return new ClassifyChildRightPresenter();
    }

    @Override
    public void getClassifyChildListZero() {

    }

    @Override
    public void getClassifyChildListSuccess(List<ClassifyChildBean> classifyChildList, boolean isRefresh, boolean isHasMore) {
        // Stored for the next load-more decision in onLoading.
        this.isHasMore = isHasMore;
        if (isRefresh) {
            classifyChildAdapter.replaceAll(classifyChildList);
        } else {
            classifyChildAdapter.addAll(classifyChildList);
        }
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


}
