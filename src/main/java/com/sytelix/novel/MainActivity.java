/*
 * Main screen that hosts three bottom tabs: book rack, book city and the user's own page. After
 * the base activity inflates the layout, init hands TabNavigator the tab host, the fragment
 * manager and a content callback. The callback supplies the fragment classes, tab tags and a
 * custom tab view for each index. The fragment classes, tag strings and icon selectors are three
 * parallel arrays, so entry i in each must describe the same tab.
 */
package com.sytelix.novel;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.views.tab.InterceptedFragmentTabHost;
import com.corelibs.views.tab.TabNavigator;
import com.sytelix.novel.fragment.BookCityFragment;
import com.sytelix.novel.fragment.BookMineFragment;
import com.sytelix.novel.fragment.BookRackFragment;

public class MainActivity extends BaseActivity {

    @BindView(android.R.id.tabhost)
    InterceptedFragmentTabHost tabhost;

    private TabNavigator navigator = new TabNavigator();

    /**
     * Switches the visible tab by index in the order the fragments are listed below: 0 is the
     * rack, 1 the city and 2 the mine page. The tab host must already be bound, so this cannot run
     * before init.
     */
    public void setTab(int tab) {
        tabhost.setCurrentTab(tab);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initFragmentTab();
    }

    private void initFragmentTab() {
        // tab栏标签名
        final String[] tabTags = {
                getString(R.string.tab_book_rack),
                getString(R.string.tab_book_city),
                getString(R.string.tab_book_mine)
        };

        // Parallel to tabTags and to getFragmentClasses, so adding or reordering a tab means
        // editing all three in step; a shorter array here would throw
        // ArrayIndexOutOfBoundsException in getTabView.
        final int[] imageResIds = {
                R.drawable.selector_icon_tab_book_rack,
                R.drawable.selector_icon_tab_book_city,
                R.drawable.selector_icon_tab_book_mine
        };

        navigator.setup(this, tabhost, new TabNavigator.TabNavigatorContent() {

            @Override
            public Class[] getFragmentClasses() {
                return new Class[]{
                        BookRackFragment.class,
                        BookCityFragment.class,
                        BookMineFragment.class
                };
            }

            @Override
            public String[] getTabTags() {
                return tabTags;
            }

            @Override
            public Bundle getArgs(int index) {
                // No fragment receives arguments; each tab fragment is created without a Bundle.
                return null;
            }

            @Override
            public View getTabView(int index) {
                // The tab view is inflated without a parent, so the tab widget decides its layout
                // parameters when it attaches the view.
                View view = getLayoutInflater().inflate(R.layout.view_home_bottom_tab, null);
                ImageView tabIcon = view.findViewById(R.id.iv_tab_icon);
                TextView tabText = view.findViewById(R.id.tv_tab_text);
                tabIcon.setImageResource(imageResIds[index]);
                tabText.setText(tabTags[index]);
                return view;
            }
        }, getSupportFragmentManager(), R.id.fg_tabContent);
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returning null means this activity runs without a presenter, so nothing here may call
        // presenter methods.
        return null;
    }
}
