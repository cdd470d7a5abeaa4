/*
 * Connects a SelectSourceDialog to its views for Butter Knife. The constructor looks up the close
 * icon and the list by id inside the given root view and sends the icon's clicks to onViewClicked
 * through a debouncing listener. unbind clears those references and the click listener, and can
 * succeed only once.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class SelectSourceDialog_ViewBinding implements Unbinder {
  private SelectSourceDialog target;

  private View view7f0900c4;

  public SelectSourceDialog_ViewBinding(SelectSourceDialog target) {
    // With no explicit root, views are looked up in the dialog window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SelectSourceDialog_ViewBinding(final SelectSourceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f0900c4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectSourceDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.recyclerView = null;

    // Removing the listener stops the view from keeping a reference to the dialog after unbinding.
    view7f0900c4.setOnClickListener(null);
    view7f0900c4 = null;
  }
}
