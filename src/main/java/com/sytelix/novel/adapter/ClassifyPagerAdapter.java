/*
 * Feeds a tabbed pager for one category. Each title becomes a tab, and each tab's page is a
 * ClassifyChildTabFragment built from its position and the same pagesBean.
 */
package com.sytelix.novel.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sytelix.novel.bean.response.ClassifyBean;
import com.sytelix.novel.fragment.ClassifyChildTabFragment;

/**
 * 分类的适配器
 */
public class ClassifyPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private final ClassifyBean.CategoriesBean.PagesBean pagesBean;

    public ClassifyPagerAdapter(FragmentManager fragmentManager, String[] titles, ClassifyBean.CategoriesBean.PagesBean pagesBean) {
        // With this behaviour only the fragment on screen is moved to the resumed state.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.pagesBean = pagesBean;
    }

    @Override
    public Fragment getItem(int position) {
        return ClassifyChildTabFragment.newInstance(position,pagesBean);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The titles array alone sets the page count.
        return titles.length;
    }

    /**
     * The base method is not called, so pages that leave the pager's range are not detached.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }
}
