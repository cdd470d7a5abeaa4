/*
 * Binds the views of a ClassifyChildActivity layout onto the activity's fields and routes clicks
 * on its three rows to one handler. The constructor looks up each id under the given root view and
 * stores the text, icon and row views on the target. It also keeps the three clickable rows in its
 * own fields so that unbind can detach their listeners later. Every row click goes through a
 * debouncing listener to target.onViewClicked(View), which receives the clicked row and so must
 * tell the rows apart by id. unbind may run only once; afterwards this object holds no views.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class ClassifyChildActivity_ViewBinding implements Unbinder {
    private ClassifyChildActivity target;

    private View rlAllView;
    private View rlSerialiseView;
    private View rlOverView;

    /**
     * Uses the window's decor view as the search root, so it must run after the activity's content
     * view is set, or the required lookups find nothing and throw.
     */
    public ClassifyChildActivity_ViewBinding(ClassifyChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ClassifyChildActivity_ViewBinding(final ClassifyChildActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is used only in the error raised when the id is missing or the
        // view has another type, so a lookup never leaves the field null.
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.ivAll = Utils.findRequiredViewAsType(source, R.id.iv_all, "field 'ivAll'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_all, "field 'rlAll' and method 'onViewClicked'");
        target.rlAll = Utils.castView(view, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
        // The row is kept here, apart from target.rlAll, because unbind nulls the target's fields
        // before it clears this listener.
        rlAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSerialise = Utils.findRequiredViewAsType(source, R.id.tv_serialise, "field 'tvSerialise'", TextView.class);
        target.ivSerialise = Utils.findRequiredViewAsType(source, R.id.iv_serialise, "field 'ivSerialise'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_serialise, "field 'rlSerialise' and method 'onViewClicked'");
        target.rlSerialise = Utils.castView(view, R.id.rl_serialise, "field 'rlSerialise'", RelativeLayout.class);
        rlSerialiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOver = Utils.findRequiredViewAsType(source, R.id.tv_over, "field 'tvOver'", TextView.class);
        target.ivOver = Utils.findRequiredViewAsType(source, R.id.iv_over, "field 'ivOver'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_over, "field 'rlOver' and method 'onViewClicked'");
        target.rlOver = Utils.castView(view, R.id.rl_over, "field 'rlOver'", RelativeLayout.class);
        rlOverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    }

    @Override
    public void unbind() {
        ClassifyChildActivity target = this.target;
        // A second call fails here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAll = null;
        target.ivAll = null;
        target.rlAll = null;
        target.tvSerialise = null;
        target.ivSerialise = null;
        target.rlSerialise = null;
        target.tvOver = null;
        target.ivOver = null;
        target.rlOver = null;
        target.viewpager = null;
        target.navTitleBar = null;

        // Detaching each listener drops the anonymous listener's hold on the activity, so the rows
        // no longer keep it reachable.
        rlAllView.setOnClickListener(null);
        rlAllView = null;
        rlSerialiseView.setOnClickListener(null);
        rlSerialiseView = null;
        rlOverView.setOnClickListener(null);
        rlOverView = null;
    }
}
