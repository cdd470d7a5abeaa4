/*
 * Connects BookRackBookDialog's annotated fields and its onViewClicked method to views in the
 * dialog's hierarchy. The constructor finds each required view by id, stores it in the dialog
 * field after a type check, and attaches a debouncing click listener that calls onViewClicked with
 * the tapped view, keeping its own reference to each clickable view. unbind reverses this once: it
 * nulls the dialog fields, detaches the four listeners through the kept references and drops those
 * references.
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

public class BookRackBookDialog_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a second unbind is detected.
   */
  private BookRackBookDialog target;

  private View goTopView;
  private View moveGroupView;
  private View deleteBookView;
  private View cancelView;

  @UiThread
  public BookRackBookDialog_ViewBinding(BookRackBookDialog target) {
    // Searches from the decor view, so the dialog's content must already be set or the lookups
    // fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookRackBookDialog_ViewBinding(final BookRackBookDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent; the message names the field and method so the failure points at
    // this binding.
    view = Utils.findRequiredView(source, R.id.tv_go_top, "field 'tvGoTop' and method 'onViewClicked'");
    // Throws if the found view is not a TextView, rather than leaving a wrong type in the field.
    target.tvGoTop = Utils.castView(view, R.id.tv_go_top, "field 'tvGoTop'", TextView.class);
    goTopView = view;
    // The debouncing listener drops further clicks that come in right after one is accepted, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_move_group, "field 'tvMoveGroup' and method 'onViewClicked'");
    target.tvMoveGroup = Utils.castView(view, R.id.tv_move_group, "field 'tvMoveGroup'", TextView.class);
    moveGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_book, "field 'tvDeleteBook' and method 'onViewClicked'");
    target.tvDeleteBook = Utils.castView(view, R.id.tv_delete_book, "field 'tvDeleteBook'", TextView.class);
    deleteBookView = view;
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
    // llFont has no click handler, so it is found and type-checked in one call and no view
    // reference is kept for it.
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookRackBookDialog target = this.target;
    // Guards against a second unbind, which would otherwise hit the view references already nulled
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGoTop = null;
    target.tvMoveGroup = null;
    target.tvDeleteBook = null;
    target.tvCancel = null;
    target.llFont = null;

    // Listeners are removed through the kept views because the dialog fields were just cleared.
    goTopView.setOnClickListener(null);
    goTopView = null;
    moveGroupView.setOnClickListener(null);
    moveGroupView = null;
    deleteBookView.setOnClickListener(null);
    deleteBookView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
