/*
 * Connects UserHeadActivity's title bar, both avatar grids and confirm button to views in its
 * layout, and releases them in unbind. The constructor resolves each view by id, and Utils fails
 * when a required view is missing or has another type. It wires the confirm button to
 * onViewClicked through a debouncing listener. unbind nulls the fields and removes the listener,
 * and a second call throws.
 */
package com.sytelix.novel.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class UserHeadActivity_ViewBinding implements Unbinder {
  private UserHeadActivity target;

  private View btConfirmView;

  @UiThread
  public UserHeadActivity_ViewBinding(UserHeadActivity target) {
    // Uses the decor view as the search root, so this runs only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserHeadActivity_ViewBinding(final UserHeadActivity target, View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerviewMan = Utils.findRequiredViewAsType(source, R.id.recyclerview_man, "field 'recyclerviewMan'", RecyclerView.class);
    target.recyclerviewWoman = Utils.findRequiredViewAsType(source, R.id.recyclerview_woman, "field 'recyclerviewWoman'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    // Kept apart because unbind clears target.btConfirm yet still needs the view to drop its
    // listener.
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHeadActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.recyclerviewMan = null;
    target.recyclerviewWoman = null;
    target.btConfirm = null;

    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
