/*
 * Binds CodeLoginActivity's views and wires five of them to its onViewClicked(View), which tells
 * them apart by id. The back icon, send-code text, checkbox, confirm button and privacy-agreement
 * text each get a debouncing click listener. Each of these five views is kept here so that unbind
 * can detach its listener. The two inputs and the forget-password text are bound as fields only.
 * unbind clears the fields and all five listeners, and may be called only once.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class CodeLoginActivity_ViewBinding implements Unbinder {
    private CodeLoginActivity target;

    private View ivBackView;
    private View tvSendCodeView;
    private View ivCheckboxView;
    private View btConfirmView;
    private View tvPrivacyAgreementView;

    public CodeLoginActivity_ViewBinding(CodeLoginActivity target) {
        // Looks ids up under the decor view, so the activity's content view must be set first.
        this(target, target.getWindow().getDecorView());
    }

    public CodeLoginActivity_ViewBinding(final CodeLoginActivity target, View source) {
        this.target = target;

        View view;
        // The lookup throws with the quoted description when the id is missing, so every listed
        // view must exist in the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onViewClicked'");
        target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
        tvSendCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_checkbox, "field 'ivCheckbox' and method 'onViewClicked'");
        target.ivCheckbox = Utils.castView(view, R.id.iv_checkbox, "field 'ivCheckbox'", ImageView.class);
        ivCheckboxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
        target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
        btConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tvForgetPassword gets a field but no listener, so taps on it are not routed to
        // onViewClicked.
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        // The agreement text is looked up only to attach a listener; it has no field on the
        // activity, so unbind has no field to null for it.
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
        CodeLoginActivity target = this.target;
        // A second call throws because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.etAccount = null;
        target.etCode = null;
        target.tvSendCode = null;
        target.ivCheckbox = null;
        target.btConfirm = null;
        target.tvForgetPassword = null;

        // Each listener is detached before its reference is dropped, so the views no longer reach
        // the activity through the anonymous listeners.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvSendCodeView.setOnClickListener(null);
        tvSendCodeView = null;
        ivCheckboxView.setOnClickListener(null);
        ivCheckboxView = null;
        btConfirmView.setOnClickListener(null);
        btConfirmView = null;
        tvPrivacyAgreementView.setOnClickListener(null);
        tvPrivacyAgreementView = null;
    }
}
