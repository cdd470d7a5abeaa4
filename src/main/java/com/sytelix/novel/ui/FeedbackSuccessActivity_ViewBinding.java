/*
 * Binds the feedback-success screen's title bar and its two text buttons, and sends both taps to
 * the activity's single onViewClicked, which tells them apart by the clicked view's id. Each
 * clickable view is also kept in its own field so unbind can detach both listeners after the
 * activity's fields are cleared. A second unbind throws.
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

public class FeedbackSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null to mark the binding as cleared.
   */
  private FeedbackSuccessActivity target;

  private View tvBackView;

  private View tvLookView;

  @UiThread
  public FeedbackSuccessActivity_ViewBinding(FeedbackSuccessActivity target) {
    // Uses the decor view as the search root, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSuccessActivity_ViewBinding(final FeedbackSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", NavTitleBar.class);
    // Fails with the quoted description if the id is absent or is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view through so the shared handler can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
    target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
    tvLookView = view;
    // Both listeners are debouncing, so a quick double tap on either button is handled once.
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
    FeedbackSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebar = null;
    target.tvBack = null;
    target.tvLook = null;

    // Each listener captures the activity, so it is removed as well as the field being cleared.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvLookView.setOnClickListener(null);
    tvLookView = null;
  }
}
