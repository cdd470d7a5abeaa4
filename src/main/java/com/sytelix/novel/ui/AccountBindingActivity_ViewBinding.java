/*
 * Binds AccountBindingActivity's views. The constructor fills five fields. It gives the phone and
 * email rows debouncing click listeners that call onViewClicked. unbind nulls the fields, detaches
 * both listeners, and refuses to run twice.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 账号绑定
 */
public class AccountBindingActivity_ViewBinding implements Unbinder {
  private AccountBindingActivity target;

  private View rlPhoneView;

  private View rlEmailView;

  @UiThread
  public AccountBindingActivity_ViewBinding(AccountBindingActivity target) {
    // Searches from the window's decor view, so the lookup covers the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountBindingActivity_ViewBinding(final AccountBindingActivity target, View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The row is both a field and a click target, so it is looked up once and then cast. The
    // description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.rl_phone, "field 'rlPhone' and method 'onViewClicked'");
    target.rlPhone = Utils.castView(view, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    // A separate reference is kept so unbind can still detach the listener after the activity
    // field is nulled.
    rlPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The email views are bound after the phone row's listener; the order has no effect, since
    // each lookup is independent.
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_email, "field 'rlEmail' and method 'onViewClicked'");
    target.rlEmail = Utils.castView(view, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
    rlEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountBindingActivity target = this.target;
    // Fails on a second call instead of clearing state that no longer exists.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.tvPhone = null;
    target.rlPhone = null;
    target.tvEmail = null;
    target.rlEmail = null;

    // Detaching the listeners releases their captured reference to the activity.
    rlPhoneView.setOnClickListener(null);
    rlPhoneView = null;
    rlEmailView.setOnClickListener(null);
    rlEmailView = null;
  }
}
