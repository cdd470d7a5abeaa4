/*
 * Copies MoreSettingActivity's four view fields out of a root view and attaches a click listener
 * to the screen-off row that calls the activity's onViewClicked. unbind undoes this: it clears the
 * fields, removes the row's listener and drops the target, so any later unbind is rejected.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds MoreSettingActivity's views. The screen-off row is bound for its click alone; the
 * switches get their listeners in the activity.
 */
public class MoreSettingActivity_ViewBinding implements Unbinder {
    private MoreSettingActivity target;

    private View rlScreenOffView;

    /**
     * The window's decor view is the root, so every id is searched across the whole window.
     */
    public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
        this.target = target;

        View view;
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.swFullScreen = Utils.findRequiredViewAsType(source, R.id.sw_full_screen, "field 'swFullScreen'", SwitchCompat.class);
        target.swVolume = Utils.findRequiredViewAsType(source, R.id.sw_volume, "field 'swVolume'", SwitchCompat.class);
        target.tvScreenOff = Utils.findRequiredViewAsType(source, R.id.tv_screen_off, "field 'tvScreenOff'", TextView.class);
        // The row is kept in rlScreenOffView so unbind can still reach it; if the id is missing
        // this throws, and the quoted text names the method in that error.
        view = Utils.findRequiredView(source, R.id.rl_screen_off, "method 'onViewClicked'");
        rlScreenOffView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        MoreSettingActivity target = this.target;
        // target is nulled on the first unbind, so a second call ends here with an exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.swFullScreen = null;
        target.swVolume = null;
        target.tvScreenOff = null;

        // Removing the listener stops the row from holding the activity through the anonymous
        // listener.
        rlScreenOffView.setOnClickListener(null);
        rlScreenOffView = null;
    }
}
