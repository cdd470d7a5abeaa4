/*
 * Butter Knife binding for SelectCatalogActivity. The constructor finds the reverse icon, the
 * title bar and the list in the source view, assigns them to the activity's fields and wires the
 * icon's click to onViewClicked. unbind clears all of these and can run only once.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class SelectCatalogActivity_ViewBinding implements Unbinder {
  private SelectCatalogActivity target;

  private View ivCatalogReverseView;

  public SelectCatalogActivity_ViewBinding(SelectCatalogActivity target) {
    // Uses the window's decor view as the root when searching for the bound views.
    this(target, target.getWindow().getDecorView());
  }

  public SelectCatalogActivity_ViewBinding(final SelectCatalogActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_catalog_reverse, "field 'ivCatalogReverse' and method 'onViewClicked'");
    target.ivCatalogReverse = Utils.castView(view, R.id.iv_catalog_reverse, "field 'ivCatalogReverse'", ImageView.class);
    ivCatalogReverseView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not reverse the
    // list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCatalogActivity target = this.target;
    // A second unbind fails here because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCatalogReverse = null;
    target.navTitleBar = null;
    target.recyclerView = null;

    // The click view is kept in its own field so its listener can still be detached after the
    // activity's fields are nulled.
    ivCatalogReverseView.setOnClickListener(null);
    ivCatalogReverseView = null;
  }
}
