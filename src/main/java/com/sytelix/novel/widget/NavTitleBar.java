/*
 * Title bar built on TranslucentNavBar with a back button, a centre title and a right-hand slot
 * that can show text or an image. getLayoutId supplies the layout, initView paints the bar and
 * status bar white, and the setters change the title, the right-side content and the colours
 * afterwards.
 */
package com.sytelix.novel.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.views.navigation.TranslucentNavBar;
import com.sytelix.novel.R;

public class NavTitleBar extends TranslucentNavBar {
    @BindView(R.id.iv_finish)
    public AppCompatImageButton ivFinish;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    public NavTitleBar(Context context) {
        super(context);
    }

    public NavTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initView() {
        setBackgroundRes(R.color.colorWhite);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.nav_title_bar;
    }

    @OnClick(R.id.iv_finish)
    void onClickFinish() {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Writes to the right-hand text tvRight, not tvTitle, and makes it visible.
     */
    public void setTitleText(String title) {
        tvRight.setText(title);
        tvRight.setVisibility(VISIBLE);
    }

    public void setTitleText(int title) {
        tvRight.setText(title);
        tvRight.setVisibility(VISIBLE);
    }

    /**
     * The right text then starts the given Intent from the bar's context on every tap.
     */
    public void setTitleText(int title, Intent intent) {
        setTitleText(title);
        tvRight.setOnClickListener(v -> context.startActivity(intent));
    }

    public void setTitleRightImage(int resId) {
        // The drawable is set as the view's background, not its image source.
        ivRight.setVisibility(VISIBLE);
        ivRight.setBackgroundResource(resId);
    }

    public ImageView getTitleRightImage() {
        return ivRight;
    }

    public TextView getTitleTextView() {
        return tvRight;
    }

    /**
     * Uses one colour for both the bar and the status bar; the two-argument overload sets them
     * separately.
     */
    public void setBackgroundRes(int navColorRes) {
        setNavColorRes(navColorRes);
        setStatusBarColorRes(navColorRes);
    }

    public void setBackgroundRes(int navColorRes, int statusBarColorRes) {
        setNavColorRes(navColorRes);
        setStatusBarColorRes(statusBarColorRes);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title) {
        tvTitle.setText(title);
    }

    public void setTitle(int title, int color) {
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(context, color));
    }

    public void setTitle(String title, int color) {
        tvTitle.setText(title);
        tvTitle.setTextColor(ContextCompat.getColor(context, color));
    }

    /**
     * Hides the back button with GONE, so it takes no space; nothing here shows it again.
     */
    public void setIvBackVisibility() {
        ivFinish.setVisibility(GONE);
    }


    @OnClick(R.id.tv_title)
    public void onViewClicked() {
    }
}
