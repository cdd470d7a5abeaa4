/*
 * Binds the gender and age screen's title bar, two grids and confirm button by id in the
 * ButterKnife style. Only the confirm button gets a click listener, which calls the no-argument
 * onViewClicked. unbind nulls every bound field and detaches that listener.
 */
package com.sytelix.novel.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class GenderAgeActivity_ViewBinding implements Unbinder {
  private GenderAgeActivity target;

  /**
   * Kept only so unbind can remove the confirm listener.
   */
  private View btConfirmClickView;

  public GenderAgeActivity_ViewBinding(GenderAgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GenderAgeActivity_ViewBinding(final GenderAgeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, so a layout change
    // fails here at bind time.
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.recyclerviewGender = Utils.findRequiredViewAsType(source, R.id.recyclerview_gender, "field 'recyclerviewGender'", RecyclerView.class);
    target.recyclerviewAge = Utils.findRequiredViewAsType(source, R.id.recyclerview_age, "field 'recyclerviewAge'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", AppCompatButton.class);
    btConfirmClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view p0 is dropped because the target method takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GenderAgeActivity target = this.target;
    // Unbinding twice throws instead of clearing nothing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navTitleBar = null;
    target.recyclerviewGender = null;
    target.recyclerviewAge = null;
    target.btConfirm = null;

    // Detaching the listener drops its reference to the activity.
    btConfirmClickView.setOnClickListener(null);
    btConfirmClickView = null;
  }
}
