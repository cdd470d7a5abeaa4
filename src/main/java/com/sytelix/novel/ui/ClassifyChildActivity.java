/*
 * Shows one category's books split across three pages of a ViewPager, with one
 * ClassifyChildFragment per page. Each fragment receives its page index and the category id from
 * the launch intent through its arguments, so the fragment decides what each index lists. Tapping
 * a header row jumps to its page, and the page-change listener restyles the headers so only the
 * current one is highlighted. The mapping is fixed: page 0 is the all row, page 1 the serialise
 * row and page 2 the over row, and both the click handler and onPageSelected must keep it.
 */
package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.R;
import com.sytelix.novel.fragment.ClassifyChildFragment;
import com.sytelix.novel.widget.NavTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 某一分类下的 全部 / 连载 / 完结 三个标签页
 */
public class ClassifyChildActivity extends BaseActivity {
    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.tv_serialise)
    TextView tvSerialise;
    @BindView(R.id.iv_serialise)
    ImageView ivSerialise;
    @BindView(R.id.rl_serialise)
    RelativeLayout rlSerialise;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.iv_all)
    ImageView ivAll;
    @BindView(R.id.rl_all)
    RelativeLayout rlAll;
    @BindView(R.id.tv_over)
    TextView tvOver;
    @BindView(R.id.iv_over)
    ImageView ivOver;
    @BindView(R.id.rl_over)
    RelativeLayout rlOver;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private static final String CATEGORY_ID = "CATEGORY_ID";

    public static Intent getLaunchIntent(Context context, int id) {
        Intent intent = new Intent();
        intent.putExtra(CATEGORY_ID, id);
        intent.setClass(context, ClassifyChildActivity.class);
        return intent;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_classify_child;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getResString(R.string.find));
        // A missing extra yields category id 0, which is still passed to every fragment.
        int category_id = getIntent().getIntExtra(CATEGORY_ID, 0);

        viewpager.setOnPageChangeListener(new MyPagerChangeListener());
        List<Fragment> fragmentList = new ArrayList<>();
        // Exactly three fragments are created, matching the three header rows and the three cases
        // in onPageSelected; changing the count means updating all three places.
        for (int i = 0; i < 3; i++) {
            ClassifyChildFragment classifyChildFragment = new ClassifyChildFragment();
            //创建Bundle对象
            Bundle bundle = new Bundle();
            // The index tells the fragment which of the three lists it stands for; both keys must
            // match the names the fragment reads.
            bundle.putInt("classify_fragment_position", i);
            bundle.putInt("classify_fragment_id", category_id);
            classifyChildFragment.setArguments(bundle);
            fragmentList.add(classifyChildFragment);
        }

        // Every fragment is built up front and handed to the adapter, which returns them through
        // getItem.
        viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        viewpager.setCurrentItem(0);
    }

    /**
     * The row order in this switch is not the page order: rl_over goes to page 2 and rl_serialise
     * to page 1, matching the cases in onPageSelected.
     */
    @OnClick({R.id.rl_all, R.id.rl_over, R.id.rl_serialise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_all:
                viewpager.setCurrentItem(0);
                break;
            case R.id.rl_over:
                viewpager.setCurrentItem(2);
                break;
            case R.id.rl_serialise:
                viewpager.setCurrentItem(1);
                break;
        }

    }

    /**
     * Serves a fixed list of prebuilt fragments, and the page count is that list's size.
     */
    public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;
        private FragmentManager mfragmentManager;

        /**
         * @param fm    fragment管理者
         * @param fragments 要填充ViewPager显示的视图列表
         */
        public TabFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
        }

        /**
         * FragmentPagerAdapter calls this only when a page has no fragment yet, then reuses the
         * instance it attached. Replacing an entry in fragments later does not replace the page.
         */
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }


    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        /**
         * For pages 0 to 2 each case sets all three headers, not just the new one, so the previous
         * highlight is removed. The selected header gets the hollow outlined background, blue text
         * and a visible indicator image, while the other two get no background, gray text and a
         * hidden indicator. Any other position leaves the headers unchanged.
         */
        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0: {
                    tvSerialise.setBackground(null);
                    tvAll.setBackground(getResources().getDrawable(R.drawable.bg_orange_blue_hollow_shap));
                    tvOver.setBackground(null);
                    tvSerialise.setTextColor(getResources().getColor(R.color.title_text_gray_474747));
                    tvAll.setTextColor(getResources().getColor(R.color.theme_text_blue_409EFF));
                    tvOver.setTextColor(getResources().getColor(R.color.title_text_gray_474747));
                    ivSerialise.setVisibility(View.GONE);
                    ivAll.setVisibility(View.VISIBLE);
                    ivOver.setVisibility(View.GONE);
                }
                break;
                case 1: {
                    tvSerialise.setBackground(getResources().getDrawable(R.drawable.bg_orange_blue_hollow_shap));
                    tvAll.setBackground(null);
                    tvOver.setBackground(null);
                    tvSerialise.setTextColor(getResources().getColor(R.color.theme_text_blue_409EFF));
                    tvAll.setTextColor(getResources().getColor(R.color.title_text_gray_474747));
                    tvOver.setTextColor(getResources().getColor(R.color.title_text_gray_474747));
                    ivSerialise.setVisibility(View.VISIBLE);
                    ivAll.setVisibility(View.GONE);
                    ivOver.setVisibility(View.GONE);
                }
                break;
                case 2: {
                    tvSerialise.setBackground(null);
                    tvAll.setBackground(null);
                    tvOver.setBackground(getResources().getDrawable(R.drawable.bg_orange_blue_hollow_shap));
                    tvSerialise.setTextColor(getResources().getColor(R.color.title_text_gray_474747));
                    tvAll.setTextColor(getResources().getColor(R.color.title_text_gray_474747));
                    tvOver.setTextColor(getResources().getColor(R.color.theme_text_blue_409EFF));
                    ivSerialise.setVisibility(View.GONE);
                    ivAll.setVisibility(View.GONE);
                    ivOver.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
