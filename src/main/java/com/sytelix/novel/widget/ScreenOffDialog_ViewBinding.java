/*
 * Wires ScreenOffDialog's views and click handlers through ButterKnife and undoes that wiring in
 * unbind. The constructor finds each required view in the source and casts it into the dialog's
 * field. It keeps the clickable views in private fields and attaches debouncing listeners that
 * call back into the dialog. unbind nulls the dialog's fields and detaches those same listeners,
 * and it may run only once.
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

public class ScreenOffDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null means the bindings are gone.
   */
  private ScreenOffDialog target;

  /**
   * Kept only so that unbind can remove the listener set on it.
   */
  private View tvCancelView;

  private View tvChangliangView;

  private View tvShiwuView;

  private View tvSanshiView;

  private View tvLiushiView;

  @UiThread
  public ScreenOffDialog_ViewBinding(ScreenOffDialog target) {
    // Searches from the dialog window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenOffDialog_ViewBinding(final ScreenOffDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout. The text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Cancel goes to the no-argument overload, which only dismisses.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_changliang, "field 'tvChangliang' and method 'onViewClicked'");
    target.tvChangliang = Utils.castView(view, R.id.tv_changliang, "field 'tvChangliang'", TextView.class);
    tvChangliangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The four choices pass the clicked view so that the dialog can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiwu, "field 'tvShiwu' and method 'onViewClicked'");
    target.tvShiwu = Utils.castView(view, R.id.tv_shiwu, "field 'tvShiwu'", TextView.class);
    tvShiwuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sanshi, "field 'tvSanshi' and method 'onViewClicked'");
    target.tvSanshi = Utils.castView(view, R.id.tv_sanshi, "field 'tvSanshi'", TextView.class);
    tvSanshiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_liushi, "field 'tvLiushi' and method 'onViewClicked'");
    target.tvLiushi = Utils.castView(view, R.id.tv_liushi, "field 'tvLiushi'", TextView.class);
    tvLiushiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // llFont takes no clicks, so one call finds it and casts it, and it has no listener to remove
    // later.
    target.llFont = Utils.findRequiredViewAsType(source, R.id.ll_font, "field 'llFont'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenOffDialog target = this.target;
    // A second unbind fails here instead of reaching views it has already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCancel = null;
    target.tvChangliang = null;
    target.tvShiwu = null;
    target.tvSanshi = null;
    target.tvLiushi = null;
    target.llFont = null;

    // Detaching the listeners stops the views from holding inner classes that reference the
    // dialog.
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvChangliangView.setOnClickListener(null);
    tvChangliangView = null;
    tvShiwuView.setOnClickListener(null);
    tvShiwuView = null;
    tvSanshiView.setOnClickListener(null);
    tvSanshiView = null;
    tvLiushiView.setOnClickListener(null);
    tvLiushiView = null;
  }
}
