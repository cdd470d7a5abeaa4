package com.corelibs.views.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

/**
 * Title bar: a strip behind the status bar (its height is the status bar's when the activity
 * draws under a translucent status bar, otherwise zero) above the bar inflated from
 * getLayoutId(). Subclasses are bound with ButterKnife before initView() runs.
 */
public abstract class TranslucentNavBar extends LinearLayout {

    protected Context context;

    private final View statusBarView;
    private final View navView;

    public TranslucentNavBar(Context context) {
        this(context, null);
    }

    public TranslucentNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        setOrientation(VERTICAL);
        statusBarView = new View(context);
        addView(statusBarView, new LayoutParams(LayoutParams.MATCH_PARENT, statusBarHeight(context)));
        navView = LayoutInflater.from(context).inflate(getLayoutId(), this, false);
        addView(navView);
        ButterKnife.bind(this);
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    /** Background colour (a colour resource id) of the bar. */
    protected void setNavColorRes(int colorRes) {
        navView.setBackgroundResource(colorRes);
    }

    /** Background colour (a colour resource id) of the status bar strip. */
    protected void setStatusBarColorRes(int colorRes) {
        statusBarView.setBackgroundResource(colorRes);
    }

    private static int statusBarHeight(Context context) {
        if (!(context instanceof Activity)) return 0;
        int flags = ((Activity) context).getWindow().getAttributes().flags;
        if ((flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) == 0) return 0;
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
