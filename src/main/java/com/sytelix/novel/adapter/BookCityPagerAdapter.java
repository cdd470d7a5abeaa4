/*
 * ViewPager adapter for the book city section. It creates one BookCityTabFragment for each title
 * and labels the page with that title. Only the current page is resumed, and pages are never torn
 * down.
 */
package com.sytelix.novel.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.sytelix.novel.fragment.BookCityTabFragment;

public class BookCityPagerAdapter extends FragmentPagerAdapter {

    private String[] titles;

    public BookCityPagerAdapter(FragmentManager fm, String[] titles) {
        super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The position becomes the tab fragment's index, so titles[0] pairs with newInstance(0),
        // and so on.
        return BookCityTabFragment.newInstance(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        // The page count is exactly the title array's length, so titles must be non-null.
        return titles.length;
    }

    /**
     * Not calling super leaves every fragment attached after it scrolls off-screen, so pages keep
     * their state but stay in memory.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不销毁页面
    }
}
