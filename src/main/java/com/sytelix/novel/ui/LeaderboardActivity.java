/*
 * Leaderboard screen with a category list on the left and three tabs of ranking pages on the
 * right. init asks the presenter for the categories and creates one tab per title.
 * getLeaderboardSuccess flattens the groups into one list with a header entry per group, then
 * builds the pager from the pages of the entry at position. Tapping a non-header entry marks it
 * selected and sends a LeaderBoardEvent over RxBus for the pages to pick up.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.LeaderboardLeftAdapter;
import com.sytelix.novel.adapter.LeaderboardPagerAdapter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.LeaderboardLeftBean;
import com.sytelix.novel.event.LeaderBoardEvent;
import com.sytelix.novel.fragment.BookCityTabFragment;
import com.sytelix.novel.interfaces.LeaderboardView;
import com.sytelix.novel.presenter.LeaderboardPresenter;

import java.util.ArrayList;
import java.util.List;

public class LeaderboardActivity extends BaseActivity<LeaderboardView, LeaderboardPresenter> implements LeaderboardView {


    @BindView(R.id.ib_back)
    ImageButton ibBack;
    @BindView(R.id.xTablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ArrayList<Fragment> fragments=new ArrayList<>();
    /**
     * Tab labels for the weekly, monthly and overall boards; the array length sets the tab count
     * and the pager's offscreen limit.
     */
    private String[] titles= {"周榜","月榜","总榜"};
    /**
     * Index into the flattened category list whose pages seed the pager; 1 is the first entry
     * after the first group's header.
     */
    private int position=1;
    private LeaderboardLeftAdapter leaderboardLeftAdapter;
    /**
     * These two keys are declared but never read in this class.
     */
    private static final String CLASSIFY_NAME = "CLASSIFY_NAME";
    private static final String CLASSIFYBEAN_LIST = "CLASSIFYBEAN_LIST";
    private List<LeaderboardLeftBean.CategoriesBean> categoriesBeanList=new ArrayList<>();
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LeaderboardActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_childs;
    }

    @Override
    protected void init(Bundle savedInstanceState) {


        presenter.getLeaderboard();

        // One tab is added per title here; their text is set by the loop at the end of init.
        for (int i = 0; i< titles.length; i++) {
            fragments.add(new BookCityTabFragment());
            tablayout.addTab(tablayout.newTab());
        }


        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        leaderboardLeftAdapter =new LeaderboardLeftAdapter(this, R.layout.item_cls_child_left_two, categoriesBeanList);
        recyclerView.setAdapter(leaderboardLeftAdapter);


        leaderboardLeftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LeaderboardLeftBean.CategoriesBean>() {
            @Override
            public void onItemClick(View view, LeaderboardLeftBean.CategoriesBean item, int position) {
                // Header entries are group names only, so tapping one changes nothing.
                if(!item.isTitle()){
                    leaderboardLeftAdapter.selectPosition(position);
                    RxBus.getDefault().send(new LeaderBoardEvent(item));
                }

            }
        });





        for (int j = 0; j < titles.length; j++) {
            tablayout.getTabAt(j).setText(titles[j]);
        }
    }

    @Override
    protected LeaderboardPresenter createPresenter() {
        return new LeaderboardPresenter();
    }

    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void getLeaderboardSuccess(BaseData<List<LeaderboardLeftBean>> baseData) {
        // Flattens the groups. Groups A with a1, a2 and B with b1 become [A header, a1, a2, B
        // header, b1], where only the headers have title set to true.
        for(LeaderboardLeftBean leaderboardLeftBean:baseData.data){
            LeaderboardLeftBean.CategoriesBean categoryBean=new LeaderboardLeftBean.CategoriesBean();
            categoryBean.setName(leaderboardLeftBean.getName());
            categoryBean.setTitle(true);
            // The header is a new entry carrying just the group name; it has no pages of its own.
            categoriesBeanList.add(categoryBean);
            for(LeaderboardLeftBean.CategoriesBean categoriesBean:leaderboardLeftBean.getCategories()){
                // Server entries are marked as non-headers explicitly, so the click check and the
                // adapter can tell them apart.
                categoriesBean.setTitle(false);
                categoriesBeanList.add(categoriesBean);
            }
        }
        // The adapter gets the list built above, and the pager below reads back from the adapter's
        // data.
        leaderboardLeftAdapter.replaceAll(categoriesBeanList);

        // Pages come from the entry at position, index 1 by default, which is the first real
        // category in the example above.
        LeaderboardPagerAdapter adapter = new LeaderboardPagerAdapter(getSupportFragmentManager(), titles, leaderboardLeftAdapter.getData().get(position).getPages());
        viewpager.setAdapter(adapter);
        // Every page is made at once and kept, so each one hears the choices on the left.
        viewpager.setOffscreenPageLimit(titles.length - 1);

        // Ties the tabs to the pager so that tab labels and selection follow the pages.
        tablayout.setupWithViewPager(viewpager);

        // After setAdapter the pager is already on page 0, so selecting 0 again alone would not
        // count as a change. Going to 1 first makes the final move to 0 a real page change, which
        // page-change listeners see.
        viewpager.setCurrentItem(1);
        viewpager.setCurrentItem(0);
    }
}
