/*
 * Fills NickNameSaveActivity's title bar and text field from a root view and sends confirm-button
 * clicks, through a debouncing listener, to onViewClicked, which checks the text and returns the
 * nickname. unbind clears all of it, once.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds NickNameSaveActivity's fields; the confirm button is bound for its click alone.
 */
public class NickNameSaveActivity_ViewBinding implements Unbinder {
    private NickNameSaveActivity target;

    private View btConfirmView;

    /**
     * The root is the window's decor view, so lookups cover the whole window.
     */
    public NickNameSaveActivity_ViewBinding(NickNameSaveActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public NickNameSaveActivity_ViewBinding(final NickNameSaveActivity target, View source) {
        this.target = target;

        View view;
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
        // A missing id throws here; the button view is stored only so unbind can detach its
        // listener.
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
        NickNameSaveActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.etContent = null;

        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
    }
}
