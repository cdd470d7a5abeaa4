/*
 * Connects AboutMeActivity to its layout. The constructor looks up three display views and writes
 * them into the activity's package-visible fields. It also attaches debouncing click listeners to
 * three rows, each forwarding to onViewClicked. The row views are kept here only so that unbind
 * can detach their listeners. unbind then clears everything it set, and a second call throws.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 关于我们
 */
public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  private View rlVersionUpdateView;

  private View rlDisclaimerView;

  private View rlPrivacyOlicyView;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(final AboutMeActivity target, View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    // The rows are not fields of the activity; only the click handler needs them, so the reference
    // lives in this binder.
    view = Utils.findRequiredView(source, R.id.rl_version_update, "method 'onViewClicked'");
    rlVersionUpdateView = view;
    // All three rows share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_disclaimer, "method 'onViewClicked'");
    rlDisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_privacy_olicy, "method 'onViewClicked'");
    rlPrivacyOlicyView = view;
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
    AboutMeActivity target = this.target;
    // A null target means unbind already ran, so repeating it fails fast instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.tvVersion = null;
    target.tvTips = null;

    // Removing the listeners drops their captured reference to the activity, which nulling target
    // alone would not do.
    rlVersionUpdateView.setOnClickListener(null);
    rlVersionUpdateView = null;
    rlDisclaimerView.setOnClickListener(null);
    rlDisclaimerView = null;
    rlPrivacyOlicyView.setOnClickListener(null);
    rlPrivacyOlicyView = null;
  }
}
