/*
 * Fills LeaderboardActivity's back button, tab layout, pager and list fields from a root view and
 * hooks a debounced click on the back button to its no-argument onViewClicked. unbind clears all
 * four fields, detaches that listener and forgets the activity, and it throws if called twice.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sytelix.novel.R;

/**
 * Binds the back button, tab layout, pager and left list of LeaderboardActivity, which shares
 * ClassifyChildsActivity's layout. Only the back button gets a click listener.
 */
public class LeaderboardActivity_ViewBinding implements Unbinder {
    private LeaderboardActivity target;

    private View ibBackView;

    public LeaderboardActivity_ViewBinding(LeaderboardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LeaderboardActivity_ViewBinding(final LeaderboardActivity target, View source) {
        this.target = target;

        View view;
        // The back button both fills a field and takes a click, so its view is found once, cast
        // for the field and kept for unbind.
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // A missing or mistyped xTablayout, viewpager or recyclerView throws here, after the back
        // button is already wired.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LeaderboardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind these fields are null, so activity code that runs later must not touch
        // them.
        target.ibBack = null;
        target.tablayout = null;
        target.viewpager = null;
        target.recyclerView = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
