/*
 * Shows a two-pane category browser: a vertical list of top-level category names beside a
 * two-column grid that holds the subcategories of the selected name. The presenter's reply fills
 * classifyBeanArrayList and builds one LeaderboardBean per category in the same order, so an index
 * in the left list is also an index into the category list. Tapping a subcategory opens the child
 * screen with the whole category list and the tapped name.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.ClassifyItemAdapter;
import com.sytelix.novel.adapter.LeaderboardAdapter;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.bean.response.LeaderboardBean;
import com.sytelix.novel.interfaces.ClassifyView;
import com.sytelix.novel.presenter.ClassifyPresenter;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.List;

public class ClassifyActivity extends BaseActivity<ClassifyView, ClassifyPresenter> implements ClassifyView {
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.recyclerview_item)
    RecyclerView recyclerviewItem;

    private LeaderboardAdapter leaderboardAdapter;
    /**
     * Selection state for the left list; entry i mirrors entry i of classifyBeanArrayList.
     */
    private List<LeaderboardBean> leaderboardBeanList = new ArrayList<>();
    private List<ClassifyBean> classifyBeanArrayList = new ArrayList<>();
    private ClassifyItemAdapter classifyItemAdapter;
    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ClassifyActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("分类");

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        leaderboardAdapter = new LeaderboardAdapter(this, R.layout.item_leader_board);
        recyclerview.setAdapter(leaderboardAdapter);

        presenter.getClassify();

        recyclerviewItem.setLayoutManager(new GridLayoutManager(this, 2));
        classifyItemAdapter = new ClassifyItemAdapter(this, R.layout.item_classify);

        recyclerviewItem.setAdapter(classifyItemAdapter);

        // Single selection is kept by clearing every flag before setting the tapped one, then
        // redrawing the whole list. Tapping position 2, for example, marks the third name and
        // loads classifyBeanArrayList.get(2).getCategories() into the grid.
        leaderboardAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<LeaderboardBean>() {
            @Override
            public void onItemClick(View v, LeaderboardBean bean, int position) {
                for (LeaderboardBean leaderboardBean : leaderboardBeanList) {
                    leaderboardBean.setSelect(false);
                }
                leaderboardBeanList.get(position).setSelect(true);
                leaderboardAdapter.notifyDataSetChanged();
                classifyItemAdapter.replaceAll(classifyBeanArrayList.get(position).getCategories());
            }
        });

        classifyItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean.CategoriesBean>() {
            @Override
            public void onItemClick(View v, ClassifyBean.CategoriesBean bean, int position) {
                // The child screen receives the full top-level list rather than only the selected
                // category, along with the subcategory's name.
                startActivity(ClassifyChildsActivity.getLaunchIntent(ClassifyActivity.this,classifyBeanArrayList,bean.getName(),0));
            }
        });
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter();
    }

    @Override
    public void getClassifySuccess(BaseData<List<ClassifyBean>> response) {
        // The first category is marked selected so that the left list opens with a highlight
        // matching the grid filled below. With an empty reply both panes stay empty, because the
        // size check skips the grid.
        classifyBeanArrayList.addAll(response.data);
        for (int i=0;i<response.data.size();i++){
            LeaderboardBean leaderboardBean = new LeaderboardBean();
            if (i==0) {
                leaderboardBean.setSelect(true);
            }
            leaderboardBean.setName(response.data.get(i).getName());
            leaderboardBeanList.add(leaderboardBean);
        }

        leaderboardAdapter.replaceAll(leaderboardBeanList);
        if (classifyBeanArrayList.size()>0){
            classifyItemAdapter.replaceAll(classifyBeanArrayList.get(0).getCategories());
        }

    }
}
