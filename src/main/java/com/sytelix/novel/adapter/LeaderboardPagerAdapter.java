/*
 * Supplies one LeaderboardTabFragment per title, passing each the page index and the shared pages
 * bean. The titles array gives both the tab labels and the page count.
 */
package com.sytelix.novel.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sytelix.novel.bean.response.LeaderboardLeftBean;
import com.sytelix.novel.fragment.LeaderboardTabFragment;

public class LeaderboardPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;
    private final LeaderboardLeftBean.CategoriesBean.PagesBean pagesBean;

    public LeaderboardPagerAdapter(FragmentManager fm, String[] titles, LeaderboardLeftBean.CategoriesBean.PagesBean pagesBean) {
        // With this behavior only the current fragment reaches the resumed state; the others stop
        // at started.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
        this.pagesBean = pagesBean;
    }

    @Override
    public Fragment getItem(int position) {
        return LeaderboardTabFragment.newInstance(position, pagesBean);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    /**
     * The empty body skips the base class detach, so fragments that leave the pager's range stay
     * attached to the fragment manager.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
