/*
 * Binds MovveToFloderDialog's fields to the views found in its window and forwards both button
 * clicks to its onViewClicked; unbind clears the fields and listeners again.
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

public class MovveToFloderDialog_ViewBinding implements Unbinder {
  private MovveToFloderDialog target;

  private View view7f0901f7;

  private View view7f09020b;

  /**
   * Uses the dialog window's decor view as the root, which only holds these ids once
   * setContentView has run.
   */
  public MovveToFloderDialog_ViewBinding(MovveToFloderDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public MovveToFloderDialog_ViewBinding(final MovveToFloderDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has the wrong type, so a layout
    // mismatch fails at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_group, "field 'tvAddGroup' and method 'onViewClicked'");
    target.tvAddGroup = Utils.castView(view, R.id.tv_add_group, "field 'tvAddGroup'", TextView.class);
    view7f0901f7 = view;
    // The debouncing wrapper ignores a repeat click arriving before it re-enables, then calls
    // onViewClicked with the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // Stored so unbind can remove the listener from this view.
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
    MovveToFloderDialog target = this.target;
    // The target is cleared on the first call, so calling unbind twice throws instead of clearing
    // again.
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
