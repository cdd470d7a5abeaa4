/*
 * Builds a pager with one tab for each entry in titles, labelled from that same array.
 * BookCityPagerAdapter supplies the pages through the child fragment manager. The tab layout is
 * then linked to the pager, and the first page is selected.
 */
package com.sytelix.novel.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.androidkun.xtablayout.XTabLayout;
import com.corelibs.base.BaseFragment;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.BookCityPagerAdapter;

import java.util.ArrayList;

public class BookCityFragment extends BaseFragment {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.xTablayout)
    XTabLayout tablayout;


    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * The tab count, the tab labels and the adapter's titles all come from this one array, so
     * adding an entry adds a tab.
     */
    private String[] titles = new String[]{"推荐", "男生", "女生"};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_book_city;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter, because this screen only builds tabs and loads no data of its own.
        return null;
    }

    @Override
    protected void init(Bundle mSavedInstance) {
        init();
    }

    private void init() {
        for (int i = 0; i < titles.length; i++) {
            tablayout.addTab(tablayout.newTab());
        }
        // A second loop, because every tab must be added before getTabAt(i) can return it for
        // labelling.
        for (int i = 0; i < titles.length; i++) {
            tablayout.getTabAt(i).setText(titles[i]);
        }
        BookCityPagerAdapter bookCityPagerAdapter = new BookCityPagerAdapter(getChildFragmentManager(), titles);
        viewpager.setAdapter(bookCityPagerAdapter);
        // Linked only after the adapter is set, so the tab layout sees the pager's pages.
        tablayout.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);
    }

}
