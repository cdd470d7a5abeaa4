/*
 * Shows a paged banner: each content item becomes a ViewPager page with an indicator dot, and
 * pages advance every four seconds while autoScroll is on. setData rebuilds the image views and
 * dots, then installs the adapter and page listener and posts the advance task. The adapter maps
 * page positions to list indices with modulo, so three or more items page endlessly. The page
 * listener moves the selected dot and restarts the timer, and attach, detach, startScroll and
 * stopScroll post or cancel the same task.
 */
package com.sytelix.novel.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.corelibs.utils.DisplayUtil;
import com.corelibs.utils.GlideApp;
import com.sytelix.novel.R;
import com.sytelix.novel.ReaderApplication;
import com.sytelix.novel.bean.response.BookCityList;
import com.sytelix.novel.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class BannerView<T> extends FrameLayout {


    private ViewGroup vp_point;
    private List<ImageView> imageViewList;
    private ViewPager viewPager;
    private int bannerCount = 0;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    public static final int SCROLL_SPEED = 4000;
    /**
     * Bound to the looper of the constructing thread, normally the UI thread, so the advance task
     * may touch the ViewPager.
     */
    private Handler handler = new Handler();
    private boolean autoScroll = true;
    /**
     * selectedDotParams is the selected dot (15dp wide) and dotParams an unselected one (8dp); both
     * are 5dp tall. One dotParams instance is shared by every unselected dot, so changing it
     * changes all of them.
     */
    LinearLayout.LayoutParams selectedDotParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 15), DisplayUtil.dip2px(getContext(), 5));
    LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(DisplayUtil.dip2px(getContext(), 8), DisplayUtil.dip2px(getContext(), 5));
    private List<T> bannerData;
    private OnClickedBannerListener<T> listener;


    public BannerView(Context context) {
        super(context);
        init();
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    protected void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_banner, this);
        viewPager = view.findViewById(R.id.vp_banner);
        vp_point = view.findViewById(R.id.vp_point);
        tv_name = view.findViewById(R.id.tv_name);
    }

    /**
     * Takes effect only at the next post or cancel, so call this before setData to control the
     * first automatic advance.
     */
    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    /**
     * An empty list clears the dots and the adapter and returns before building views or a new
     * adapter, so a pending scroll finds no pages.
     */
    public void setData(List<T> bannerData) {
        // Old pages, dots and adapter are cleared first, so views from a previous list do not pile
        // up.
        viewPager.removeAllViews();
        this.bannerData = bannerData;
        vp_point.removeAllViews();
        if (bannerData.size() <= 0) {
            viewPager.setAdapter(null);
            return;
        }
        initViews();
        initViewPager();
    }

    public void setOnClickBannerListener(OnClickedBannerListener<T> listener) {
        this.listener = listener;
    }


    /**
     * Only items that are ContentBean get an image view, a click handler and a dot. An image click
     * calls the ImageView overload of the listener, passing the item's list index.
     */
    private void initViews() {
        //构建点,动态数量
        bannerCount = bannerData.size();
        imageViewList = new ArrayList<>();
        for (int i = 0; i < bannerCount; i++) {
            final ImageView imageView = new ImageView(getContext());
            final T item = bannerData.get(i);
            if (item instanceof BookCityList.DataBean.ContentBean) {
                //设置点击事件
                BookCityList.DataBean.ContentBean bean = (BookCityList.DataBean.ContentBean) item;
                final int position = i;
                imageView.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClickBanner(((ImageView) v), item, position);
                });

                //设置图片
                GlideApp.with(getContext()).load(bean.getIcon_url()).into(imageView);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // A light grey background fills the page until Glide supplies the image.
                imageView.setBackgroundColor(0xffeeeeee);
                imageViewList.add(imageView);
                //设置点
                vp_point.addView(buildChildView());
            }
        }
    }

    private View detailView;

    /**
     * Must run after initViews, because it marks child 0 of the dot row, which initViews creates.
     */
    private void initViewPager() {
        viewPager.setAdapter(new RecommendAdAdapter());
        //设置ViewPager监听事件
        viewPager.addOnPageChangeListener(new RecommendAdPageChangedListener());
        //设置ViewPager初始位置
        viewPager.setCurrentItem(0);

        // The first dot is marked here instead of through the page listener.
        vp_point.getChildAt(0).setSelected(true);
        vp_point.getChildAt(0).setLayoutParams(selectedDotParams);

        //设置ViewPager自动循环
        if (autoScroll)
            handler.postDelayed(runnable, SCROLL_SPEED);
    }


    /**
     * Image pages call the ImageView overload with the list index. Detail pages call the View
     * overload with the pager position, which can go far past the list size when paging is
     * endless.
     */
    public interface OnClickedBannerListener<T> {
        void onClickBanner(View view, T item, int position);
        void onClickBanner(ImageView image, T item, int position);
    }

    /**
     * 小圆点
     */
    private View buildChildView() {
        View childView = new View(getContext());

        childView.setBackgroundResource(R.drawable.banner_indicator_select);
        // This sets margins on the shared dotParams, so every dot gets the same 5dp side margins.
        dotParams.setMargins(DisplayUtil.dip2px(getContext(), 5), 0, DisplayUtil.dip2px(getContext(), 5), 0);
        childView.setLayoutParams(dotParams);
        return childView;
    }

    /**
     * 切换图片，改变小圆点
     */
    class RecommendAdPageChangedListener implements ViewPager.OnPageChangeListener {
        /**
         * The pending advance is cancelled and posted again, so each page gets the full delay from
         * the moment it is selected, whether a swipe or the task selected it.
         */
        @Override
        public void onPageSelected(int position) {
            if (autoScroll)
                handler.removeCallbacks(runnable);

            // For example, with 3 items, page position 7 maps to dot 1.
            int index = position % bannerCount;
            //改变原点状态
            for (int i = 0; i < bannerCount; i++) {
                vp_point.getChildAt(i).setSelected(i == index);
                if (i == index) {
                    vp_point.getChildAt(i).setLayoutParams(selectedDotParams);
                } else {
                    vp_point.getChildAt(i).setLayoutParams(dotParams);
                }
            }
            if (autoScroll)
                handler.postDelayed(runnable, SCROLL_SPEED);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private TextView tv_name;

    private int lastIndex = 0;

    /**
     * 图片
     */
    class RecommendAdAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Fewer than three items give that exact page count with no wrapping. Three or more
            // report Integer.MAX_VALUE, so the pager can keep moving forward while modulo repeats
            // the items.
            return bannerCount <3 ? bannerCount : Integer.MAX_VALUE;

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 实例化
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // lastIndex records the list index of the most recently built page, and destroyItem
            // reads it.
            int currentItem = position % bannerCount;
            lastIndex = currentItem;
            // Image views are shared by every position with the same index, and a view can have
            // only one parent, so it is detached from its old pager before it is added again.
            if (imageViewList.get(currentItem).getParent() != null) {
                ((ViewPager) imageViewList.get(currentItem).getParent()).removeView(imageViewList.get(currentItem));
            }
            BookCityList.DataBean.ContentBean contentBean = (BookCityList.DataBean.ContentBean) bannerData.get(currentItem);
            // Type 1 reuses the prebuilt image view. Any other type inflates a fresh detail page
            // filled from the item's novel data.
            if(contentBean.getBanner_type() == 1){

                container.addView(imageViewList.get(currentItem));
                return imageViewList.get(currentItem);
            }else {
                detailView = LayoutInflater.from(ReaderApplication.getContext()).inflate(R.layout.banner_detail,null);

                final TextView tv_name = detailView.findViewById(R.id.tv_name);
                TextView tv_detail = detailView.findViewById(R.id.tv_detail);
                ImageView iv_image = detailView.findViewById(R.id.iv_image);
                RelativeLayout rl_detail = detailView.findViewById(R.id.rl_detail);

                tv_name.setText(contentBean.getDp_novel().getTitle());
                tv_detail.setText(contentBean.getDp_novel().getDescription());
                // Color.parseColor throws IllegalArgumentException if the background color string
                // cannot be parsed.
                rl_detail.setBackgroundColor(Color.parseColor(contentBean.getDp_novel().getBackground_color()));
                GlideUtil.loadImage(ReaderApplication.getContext(),contentBean.getDp_novel().getCover(),iv_image);
                container.addView(detailView);
                detailView.setOnClickListener(v -> {
                    if (listener != null)
                        listener.onClickBanner(v, bannerData.get(currentItem), position);
                });
                return detailView;
            }
        }

        /**
         * 销毁
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            int index = position % bannerCount;
            // With exactly three items, positions such as 0 and 3 both map to index 0. If the page
            // with that index was the last one built, its view is left in place, so removing the
            // old page does not pull out the view the new page uses.
            if (bannerCount == 3 && Math.abs(lastIndex - index) == 0) {
                return;
            }
            // The page's own view: a shared image view or a detail view inflated for this page.
            container.removeView((View) object);
        }
    }

    /**
     * Cancels any pending advance; it has no effect when autoScroll is off.
     */
    public void stopScroll() {
        if (autoScroll)
            handler.removeCallbacks(runnable);
    }

    public void startScroll() {
        if (autoScroll)
            handler.postDelayed(runnable, SCROLL_SPEED);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll)
            handler.postDelayed(runnable, SCROLL_SPEED);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoScroll)
            handler.removeCallbacks(runnable);
    }

    /**
     * Moves the pager forward one page and does not post itself again. The next post comes from
     * onPageSelected, which keeps the cycle running.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //让viewPager轮播
            int currentItem = viewPager.getCurrentItem();
            currentItem += 1;
            viewPager.setCurrentItem(currentItem);
        }
    };
}
