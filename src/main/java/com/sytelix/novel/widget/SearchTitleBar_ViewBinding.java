/*
 * Binds SearchTitleBar's child views to its fields and routes clicks on the finish, clear and
 * search views to its onViewClicked handler. The bar itself is the lookup root, because it is a
 * View that holds its own layout. unbind reverses this: it clears the bar's fields, then removes
 * the three listeners kept in the private view fields.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class SearchTitleBar_ViewBinding implements Unbinder {
  private SearchTitleBar target;

  private View ivFinishView;

  private View ibClearView;

  private View tvSearchView;

  @UiThread
  public SearchTitleBar_ViewBinding(SearchTitleBar target) {
    // The bar is passed as both target and source, so lookups search its own children.
    this(target, target);
  }

  @UiThread
  public SearchTitleBar_ViewBinding(final SearchTitleBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_finish, "field 'ivFinish' and method 'onViewClicked'");
    target.ivFinish = Utils.castView(view, R.id.iv_finish, "field 'ivFinish'", ImageButton.class);
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivSearch and etContent get no click binding here, so each is found and cast in one call and
    // no view is stored for it.
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageButton.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ib_clear, "field 'ibClear' and method 'onViewClicked'");
    target.ibClear = Utils.castView(view, R.id.ib_clear, "field 'ibClear'", ImageButton.class);
    ibClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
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
    SearchTitleBar target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFinish = null;
    target.ivSearch = null;
    target.etContent = null;
    target.ibClear = null;
    target.tvSearch = null;

    // Only the three clickable views got listeners, so only those three are detached.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    ibClearView.setOnClickListener(null);
    ibClearView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
