/*
 * Connects BookRackFolderDialog's annotated fields and its onViewClicked method to views in the
 * dialog's hierarchy. Each clickable view is found by id, type-checked into its field, given a
 * debouncing listener that calls onViewClicked, and also kept here so unbind can detach it. unbind
 * may run once: it clears the dialog fields, removes the three listeners and drops the kept views.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class BookRackFolderDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BookRackFolderDialog target;

  private View renameGroupView;
  private View disbandGroupView;
  private View cancelView;

  @UiThread
  public BookRackFolderDialog_ViewBinding(BookRackFolderDialog target) {
    // Looks views up under the decor view, so the dialog's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRackFolderDialog_ViewBinding(final BookRackFolderDialog target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field and method when the id is not in the hierarchy.
    view = Utils.findRequiredView(source, R.id.tv_rename_group, "field 'tvRenameGroup' and method 'onViewClicked'");
    target.tvRenameGroup = Utils.castView(view, R.id.tv_rename_group, "field 'tvRenameGroup'", TextView.class);
    renameGroupView = view;
    // Debouncing drops further clicks that come in right after one is accepted, so a quick double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_disband_group, "field 'tvDisbandGroup' and method 'onViewClicked'");
    target.tvDisbandGroup = Utils.castView(view, R.id.tv_disband_group, "field 'tvDisbandGroup'", TextView.class);
    disbandGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Found and cast in one step, since llFont needs no click listener or kept reference.
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackFolderDialog target = this.target;
    // A second unbind fails here instead of dereferencing the views nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRenameGroup = null;
    target.tvDisbandGroup = null;
    target.tvCancel = null;
    target.llFont = null;

    // Uses the kept views because the dialog's own fields were already set to null.
    renameGroupView.setOnClickListener(null);
    renameGroupView = null;
    disbandGroupView.setOnClickListener(null);
    disbandGroupView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
