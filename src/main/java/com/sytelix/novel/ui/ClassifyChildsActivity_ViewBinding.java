/*
 * Binds the tab layout, pager, list and back button of ClassifyChildsActivity to its fields and
 * sends back-button clicks through a debouncing listener to the activity's no-argument
 * onViewClicked. unbind clears those fields and the listener, and may be called only once.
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

public class ClassifyChildsActivity_ViewBinding implements Unbinder {
    private ClassifyChildsActivity target;

    private View ibBackView;

    public ClassifyChildsActivity_ViewBinding(ClassifyChildsActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyChildsActivity_ViewBinding(final ClassifyChildsActivity target, View source) {
        this.target = target;

        View view;
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tablayout'", XTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ib_back, "field 'ibBack' and method 'onViewClicked'");
        target.ibBack = Utils.castView(view, R.id.ib_back, "field 'ibBack'", ImageButton.class);
        // Kept apart from target.ibBack because unbind nulls that field before it detaches this
        // listener.
        ibBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ClassifyChildsActivity target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayout = null;
        target.viewpager = null;
        target.recyclerView = null;
        target.ibBack = null;

        ibBackView.setOnClickListener(null);
        ibBackView = null;
    }
}
