/*
 * Wires GuideActivity's start button, found in a root view, to its no-argument onViewClicked and
 * keeps that view so unbind can remove the listener. No field of the activity is set.
 */
package com.sytelix.novel.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

/**
 * Binds the guide's start button for its click alone.
 */
public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View btConfirmView;

    public GuideActivity_ViewBinding(GuideActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if the layout has no bt_confirm. The debouncing listener drops a
        // fast second tap, which would otherwise start MainActivity twice.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
    }
}
