/*
 * Connects EditMoveToFloderDialog's annotated fields to the views in its window and routes the
 * add-group and cancel buttons to its onViewClicked; unbind reverses both steps.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class EditMoveToFloderDialog_ViewBinding implements Unbinder {
  private EditMoveToFloderDialog target;

  private View view7f0901f7;

  private View view7f09020b;

  /**
   * Binds against the decor view, so setContentView must already have run, or the required lookups
   * below fail.
   */
  public EditMoveToFloderDialog_ViewBinding(EditMoveToFloderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public EditMoveToFloderDialog_ViewBinding(final EditMoveToFloderDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is of another class, so a layout
    // change shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    view7f0901f7 = view;
    // Clicks pass through a debouncing wrapper that ignores a repeat click arriving before it
    // re-enables, then reach onViewClicked with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Kept so unbind can detach this button's listener.
    view7f09020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EditMoveToFloderDialog target = this.target;
    // A second call throws because target is set to null on the first call, before the fields and
    // listeners are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvAddGroup = null;
    target.tvCancel = null;
    target.llFont = null;

    view7f0901f7.setOnClickListener(null);
    view7f0901f7 = null;
    view7f09020b.setOnClickListener(null);
    view7f09020b = null;
  }
}
