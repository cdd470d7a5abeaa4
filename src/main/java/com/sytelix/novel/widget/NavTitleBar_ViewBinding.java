/*
 * Binds a NavTitleBar's title text, right-hand text, finish button and right-hand image to child
 * views found under a source view, and routes clicks to the bar. A finish-button click calls
 * onClickFinish and a title click calls onViewClicked. The two clicked views are kept so unbind
 * can detach their listeners after clearing the bar's fields.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class NavTitleBar_ViewBinding implements Unbinder {
  private NavTitleBar target;

  private View view7f0900c9;

  private View view7f0900d8;

  /**
   * Uses the title bar itself as the source, so every lookup searches the bar's own view
   * hierarchy.
   */
  public NavTitleBar_ViewBinding(NavTitleBar target) {
    this(target, target);
  }

  public NavTitleBar_ViewBinding(final NavTitleBar target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Each required lookup throws if the id is missing, naming the field or method in the message.
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onClickFinish'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", AppCompatImageButton.class);
    view7f0900c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickFinish();
      }
    });
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    // The title view found earlier for tvTitle is looked up again here only to attach a click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onViewClicked'");
    view7f0900d8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    NavTitleBar target = this.target;
    // A second unbind throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.ivFinish = null;
    target.ivRight = null;

    // Removing the listeners drops the anonymous classes that hold the target, so the views no
    // longer reference the bar.
    view7f0900c9.setOnClickListener(null);
    view7f0900c9 = null;
    view7f0900d8.setOnClickListener(null);
    view7f0900d8 = null;
  }
}
