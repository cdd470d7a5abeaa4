/*
 * Looks up the title bar and the two lists by id under a root view and assigns them to the
 * activity's fields, throwing if any id is missing; the one-argument constructor searches the
 * window's decor view. unbind nulls those fields and refuses a second call.
 */
package com.sytelix.novel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class ClassifyActivity_ViewBinding implements Unbinder {
  private ClassifyActivity target;

  public ClassifyActivity_ViewBinding(ClassifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassifyActivity_ViewBinding(ClassifyActivity target, View source) {
    this.target = target;

    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.recyclerviewItem = Utils.findRequiredViewAsType(source, R.id.recyclerview_item, "field 'recyclerviewItem'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClassifyActivity target = this.target;
    // Target is cleared first, so any later unbind fails here rather than touching the activity
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.recyclerview = null;
    target.recyclerviewItem = null;
  }
}
