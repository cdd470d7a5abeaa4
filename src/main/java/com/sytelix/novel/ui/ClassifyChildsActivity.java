/*
 * Shows a two-pane category screen: a left list of group headers and their categories, and a
 * three-tab pager whose pages follow the category picked on the left. init reads the category
 * groups, the chosen name and a type from the launching intent. initDatas then flattens the groups
 * into one list, scrolls to the entry whose name matches, and builds the pager from that entry's
 * pages. Picking a non-header entry on the left highlights it and posts a ClassifyChildEvent on
 * RxBus instead of calling the pages directly. The type only picks which tab opens first.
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
import com.sytelix.novel.adapter.ClassifyChildLeftItemTowAdapter;
import com.sytelix.novel.adapter.ClassifyPagerAdapter;
import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.event.ClassifyChildEvent;
import com.sytelix.novel.presenter.ClassifyPresenter;
import com.sytelix.novel.util.TopSmoothScroller;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类的子类界面2
 */
public class ClassifyChildsActivity extends BaseActivity {

    @BindView(R.id.xTablayout)
    XTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ib_back)
    ImageButton ibBack;

    private List<ClassifyBean> classifyBeanList;
    private String classifyName;
    private int classifyType;
    private int position;
    private int bookCityPosition;
    private static final String CLASSIFYBEAN_LIST = "CLASSIFYBEAN_LIST";
    private static final String CLASSIFY_NAME = "CLASSIFY_NAME";
    private static final String CLASSIFY_TYPE = "CLASSIFY_TYPE";
    private static final String BOOK_CITY_POSITION = "BOOK_CITY_POSITION";
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String[] titles = new String[]{"热门", "新书", "完结"};


    /**
     * The list is cast to Serializable, so it must be a serializable List such as ArrayList or the
     * cast throws ClassCastException; init reads it back under the same key.
     */
    public static Intent getLaunchIntent(Context context, List<ClassifyBean> classifyBeans, String name, int type) {
        Intent intent = new Intent();
        intent.putExtra(CLASSIFYBEAN_LIST, (Serializable) classifyBeans);
        intent.putExtra(CLASSIFY_NAME, name);
        intent.putExtra(CLASSIFY_TYPE, type);
        intent.setClass(context, ClassifyChildsActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_childs;
    }

    @Override
    protected void init(Bundle bundle) {
        // initDatas iterates this list and compares entries against classifyName, so the launching
        // intent must carry both extras.
        classifyBeanList = (List<ClassifyBean>) getIntent().getSerializableExtra(CLASSIFYBEAN_LIST);
        classifyName = getIntent().getStringExtra(CLASSIFY_NAME);
        classifyType = getIntent().getIntExtra(CLASSIFY_TYPE, 0);
        initDatas();
    }

    private void initDatas() {
        // Each group contributes a header bean with the title flag set and the group's name,
        // followed by its own categories; groups A with two children and B with one give A, a1,
        // a2, B, b1 at indices 0 to 4.
        List<ClassifyBean.CategoriesBean> beanList = new ArrayList<>();
        for (ClassifyBean classifyBean : classifyBeanList) {
            ClassifyBean.CategoriesBean bean = new ClassifyBean.CategoriesBean();
            bean.setName(classifyBean.getName());
            bean.setTitle(true);
            beanList.add(bean);
            for (ClassifyBean.CategoriesBean childBean : classifyBean.getCategories()) {
                // Children are added as the same objects that came in the intent list, with the
                // title flag forced to false so that clicks on them are handled.
                childBean.setTitle(false);
                beanList.add(childBean);
            }
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // Headers are compared too, and the loop does not stop at a match, so with duplicate names
        // the last one sets both the scroll target and position; with no match, position keeps its
        // default 0 and no scroll starts.
        for (int i = 0; i < beanList.size(); i++) {
            if (classifyName.equals(beanList.get(i).getName())) {
                TopSmoothScroller linearSmoothScroller = new TopSmoothScroller(this);
                linearSmoothScroller.setTargetPosition(i);
                manager.startSmoothScroll(linearSmoothScroller);
                position = i;
            }
        }

        ClassifyChildLeftItemTowAdapter childLeftItemAdapter = new ClassifyChildLeftItemTowAdapter(this, R.layout.item_cls_child_left_two, classifyName);
        recyclerView.setAdapter(childLeftItemAdapter);
        childLeftItemAdapter.replaceAll(beanList);
        // Highlights the entry found above before any click happens.
        childLeftItemAdapter.selectPosition(position);
        childLeftItemAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ClassifyBean.CategoriesBean>() {
            @Override
            public void onItemClick(View view, ClassifyBean.CategoriesBean categoriesBean, int position) {
                // Header rows ignore clicks; this position parameter shadows the field, so a click
                // moves the highlight but leaves the field unchanged.
                if (!categoriesBean.isTitle()) {
                    childLeftItemAdapter.selectPosition(position);
                    // Pages learn of the new category only through this event, so they must
                    // already exist when it is sent.
                    RxBus.getDefault().send(new ClassifyChildEvent(categoriesBean));
                }
            }
        });

        /**
         * 设置Tablayout
         */
        for (int i = 0; i < titles.length; i++) {
            // Tabs are created empty first and given their text in a second pass, one tab per
            // entry of titles.
            tablayout.addTab(tablayout.newTab());
        }
        for (int i = 0; i < titles.length; i++) {
            tablayout.getTabAt(i).setText(titles[i]);
        }
        // The pager adapter is built once, from the pages of the entry at position; later clicks
        // reach the pages through the event and do not replace this adapter.
        ClassifyPagerAdapter pagerAdapter = new ClassifyPagerAdapter(getSupportFragmentManager(), titles, childLeftItemAdapter.getData().get(position).getPages());

        viewpager.setAdapter(pagerAdapter);
        // Every page is made at once and kept, so each one hears the choices on the left.
        viewpager.setOffscreenPageLimit(titles.length - 1);
        tablayout.setupWithViewPager(viewpager);
        // Type 3 opens the third tab, index 2; every other value, including the default 0 when the
        // extra is absent, opens the first.
        if (classifyType == 3) {
            viewpager.setCurrentItem(2);
        } else {
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    protected ClassifyPresenter createPresenter() {
        return new ClassifyPresenter();
    }


    @OnClick(R.id.ib_back)
    public void onViewClicked() {
        // Only closes this screen; no result is set for the caller.
        finish();
    }
}
