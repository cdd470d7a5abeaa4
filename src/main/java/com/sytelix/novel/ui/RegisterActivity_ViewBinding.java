/*
 * Wires RegisterActivity to its layout: each field is looked up by id and type, and the send-code
 * text and the confirm button get debouncing listeners that forward the clicked view to
 * onViewClicked. The two clickable views are also kept here, because unbind must remove their
 * listeners after the activity's references are cleared. bt_confirm has no field in the activity,
 * only a listener.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds RegisterActivity's fields. Send-code and confirm both go to onViewClicked.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
    private RegisterActivity target;

    private View tvSendCodeView;
    private View btConfirmView;

    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        // Send-code is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and the same View then takes the listener.
        view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        // The debouncing listener drops clicks that arrive before the main thread enables it
        // again, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        // Unbinding twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.etAccount = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.etPassword = null;

        // Removing the listeners stops a late click from reaching an activity whose fields are now
        // null.
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
    }
}
