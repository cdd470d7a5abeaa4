/*
 * Connects the activity's annotated fields to views found under a root view and routes clicks on
 * the create row to onViewClicked; unbind reverses this. The one-argument constructor uses the
 * window's decor view as that root, and each lookup throws if the layout lacks the id.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class BookFolderActivity_ViewBinding implements Unbinder {
  private BookFolderActivity target;

  private View view2131296492;

  public BookFolderActivity_ViewBinding(BookFolderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BookFolderActivity_ViewBinding(final BookFolderActivity target, View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    view = Utils.findRequiredView(source, R.id.ll_create, "field 'llCreate' and method 'onViewClicked'");
    target.llCreate = Utils.castView(view, R.id.ll_create, "field 'llCreate'", LinearLayout.class);
    // The clicked view is kept here so unbind can still detach its listener after the activity's
    // field has been nulled.
    view2131296492 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BookFolderActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.llCreate = null;
    target.recyclerView = null;

    view2131296492.setOnClickListener(null);
    view2131296492 = null;
  }
}
