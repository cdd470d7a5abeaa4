/*
 * Finds LoginActivity's title bar, account, password and agreement views in a root view and stores
 * them on the activity. It then wires the login button and four links to onViewClicked(View),
 * keeping those five views privately so unbind can detach them. unbind nulls the activity fields,
 * removes every listener and forgets the activity; calling it again throws.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * Binds LoginActivity's fields. The login button and the four links are bound for their clicks
 * alone, all going to onViewClicked.
 */
public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    private View btConfirmView;
    private View tvCodeLoginView;
    private View tvRegisterView;
    private View tvForgetPasswordView;
    private View tvPrivacyAgreementView;

    /**
     * Searches the window's decor view, so every id must be somewhere in the activity's layout.
     */
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Any of these ids that is missing or of another type throws at this point, with the
        // quoted field name in the message.
        target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // These five views have no field on the activity; only the listener links them to it.
        view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
        btConfirmView = view;
        // Each debouncing listener drops a repeat click that comes before clicks are re-enabled,
        // so a double tap on login sends one request. The clicked view is passed so the switch can
        // branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_code_login, "method 'onViewClicked'");
        tvCodeLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
        tvRegisterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_password, "method 'onViewClicked'");
        tvForgetPasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
        tvPrivacyAgreementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field first makes a second call fail fast.
        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.navTitleBar = null;
        target.etAccount = null;
        target.etPassword = null;
        target.cbAgreement = null;

        // Removing the listeners releases the activity they capture, even if these views live on.
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        tvCodeLoginView.setOnClickListener(null);
        tvCodeLoginView = null;
        tvRegisterView.setOnClickListener(null);
        tvRegisterView = null;
        tvForgetPasswordView.setOnClickListener(null);
        tvForgetPasswordView = null;
        tvPrivacyAgreementView.setOnClickListener(null);
        tvPrivacyAgreementView = null;
    }
}
