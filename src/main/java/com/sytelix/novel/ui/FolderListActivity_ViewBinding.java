/*
 * Binds the folder list screen's title bar, list, bottom action bar and that bar's icons and
 * labels into the activity's fields. Taps on the three action rows (select all, delete, move) go
 * to the activity's single onViewClicked, which switches on the view id. Only those three rows get
 * click listeners, while the icons and labels inside them are bound for selected state only.
 * unbind clears every field once and detaches the three listeners, and a second call throws.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class FolderListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a cleared binding.
   */
  private FolderListActivity target;

  /**
   * The three clickable rows are also held here so unbind can reach them after the activity's
   * fields are nulled.
   */
  private View llSelectAllView;

  private View llDeleteView;

  private View llMoveToView;

  @UiThread
  public FolderListActivity_ViewBinding(FolderListActivity target) {
    // Searches from the window's decor view, so the activity's content layout must be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FolderListActivity_ViewBinding(final FolderListActivity target, View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    // The description names both the field and the handler, so a missing or mistyped id reports
    // which binding failed.
    view = Utils.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onViewClicked'");
    target.llSelectAll = Utils.castView(view, R.id.ll_select_all, "field 'llSelectAll'", LinearLayout.class);
    llSelectAllView = view;
    // Debounced, so a tap that arrives before the previous one is handled is dropped. This matters
    // for select all, which toggles on every call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMoveTo = Utils.findRequiredViewAsType(source, R.id.tv_move_to, "field 'tvMoveTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_move_to, "field 'llMoveTo' and method 'onViewClicked'");
    target.llMoveTo = Utils.castView(view, R.id.ll_move_to, "field 'llMoveTo'", LinearLayout.class);
    llMoveToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views only change selected state; each lookup fails if its id is missing or has
    // another type.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ibSelectAll = Utils.findRequiredViewAsType(source, R.id.ib_select_all, "field 'ibSelectAll'", ImageButton.class);
    target.ibDelete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ibDelete'", ImageButton.class);
    target.ibMoveTo = Utils.findRequiredViewAsType(source, R.id.ib_move_to, "field 'ibMoveTo'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FolderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.recyclerView = null;
    target.tvSelectAll = null;
    target.llSelectAll = null;
    target.tvDelete = null;
    target.llDelete = null;
    target.tvMoveTo = null;
    target.llMoveTo = null;
    target.llBottom = null;
    target.ibSelectAll = null;
    target.ibDelete = null;
    target.ibMoveTo = null;

    // Each anonymous listener captures the activity, so removing it stops the row from holding the
    // activity.
    llSelectAllView.setOnClickListener(null);
    llSelectAllView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llMoveToView.setOnClickListener(null);
    llMoveToView = null;
  }
}
