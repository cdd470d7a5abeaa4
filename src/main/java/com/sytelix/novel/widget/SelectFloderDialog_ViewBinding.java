/*
 * Binds SelectFloderDialog's list, its two action views and its container. Clicks on the add-group
 * and cancel views go to the dialog's single onViewClicked handler. unbind clears the dialog's
 * fields and detaches both listeners, and it may be called only once.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class SelectFloderDialog_ViewBinding implements Unbinder {
  private SelectFloderDialog target;

  private View tvAddGroupView;

  private View tvCancelView;

  @UiThread
  public SelectFloderDialog_ViewBinding(SelectFloderDialog target) {
    // Searches from the dialog window's decor view, which holds the content set in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectFloderDialog_ViewBinding(final SelectFloderDialog target, View source) {
    this.target = target;

    View view;
    // The list gets no click listener here; item taps go through the adapter that the dialog sets
    // up.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    tvAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFloderDialog target = this.target;
    // target doubles as the bound flag, so null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddGroup = null;
    target.tvCancel = null;
    target.llFont = null;

    // Detaching the listeners drops the inner classes that hold the dialog.
    tvAddGroupView.setOnClickListener(null);
    tvAddGroupView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
  }
}
