/*
 * Binds AccountBindingDetaiActivity's views. The constructor fills six fields, including the
 * send-code text and the confirm button. Those two views also get debouncing click listeners that
 * call onViewClicked. The two clickable views are also kept here so unbind can detach their
 * listeners after clearing the fields. A second unbind throws.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 绑定手机号，邮箱
 */
public class AccountBindingDetaiActivity_ViewBinding implements Unbinder {
  private AccountBindingDetaiActivity target;

  private View tvSendCodeView;

  private View btConfirmView;

  @UiThread
  public AccountBindingDetaiActivity_ViewBinding(AccountBindingDetaiActivity target) {
    // Searches from the window's decor view, so every view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindingDetaiActivity_ViewBinding(final AccountBindingDetaiActivity target,
      View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The send-code view is both a field and a click target, so it is found once and then cast.
    // The description names both uses for error reporting.
    view = Utils.findRequiredView(source, R.id.tv_sendCode, "field 'tvSendCode' and method 'onViewClicked'");
    target.tvSendCode = Utils.castView(view, R.id.tv_sendCode, "field 'tvSendCode'", TextView.class);
    tvSendCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button is handled the same way: one lookup serves the field, the listener and
    // the reference kept for unbind.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title text is looked up last and is display-only, so it needs no listener or separate
    // reference.
    target.tvTitles = Utils.findRequiredViewAsType(source, R.id.tv_titles, "field 'tvTitles'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindingDetaiActivity target = this.target;
    // Refuses a second unbind, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.etAccount = null;
    target.etCode = null;
    target.tvSendCode = null;
    target.btConfirm = null;
    target.tvTitles = null;

    // Detaching the listeners releases the activity they captured, which nulling the fields alone
    // would not.
    tvSendCodeView.setOnClickListener(null);
    tvSendCodeView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
