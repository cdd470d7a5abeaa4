/*
 * Butter Knife binding for SelectSourceActivity. It finds the title bar and the list in the source
 * view and assigns them to the activity's fields. It wires no click listeners, so unbind only has
 * to clear the fields.
 */
package com.sytelix.novel.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class SelectSourceActivity_ViewBinding implements Unbinder {
  private SelectSourceActivity target;

  public SelectSourceActivity_ViewBinding(SelectSourceActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSourceActivity_ViewBinding(SelectSourceActivity target, View source) {
    this.target = target;

    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSourceActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.recyclerView = null;
  }
}
