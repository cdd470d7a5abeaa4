/*
 * Binds AuthorBookActivity's title bar and list into its fields. This binder sets no click
 * listeners, so unbind only nulls the two fields, and a second call throws.
 */
package com.sytelix.novel.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

/**
 * 搜索作者的书籍
 */
public class AuthorBookActivity_ViewBinding implements Unbinder {
  private AuthorBookActivity target;

  @UiThread
  public AuthorBookActivity_ViewBinding(AuthorBookActivity target) {
    // Searches from the window's decor view, so the whole activity layout is covered.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorBookActivity_ViewBinding(AuthorBookActivity target, View source) {
    this.target = target;

    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the exception check above.
    this.target = null;

    target.navTitleBar = null;
    target.recyclerView = null;
  }
}
