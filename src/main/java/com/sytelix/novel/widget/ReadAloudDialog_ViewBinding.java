/*
 * Binds a ReadAloudDialog's slider, two grids, two buttons and background container to views under
 * a source view. It sends clicks on the quit and pause buttons to the dialog's onViewClicked, and
 * unbind later clears those fields and listeners.
 */
package com.sytelix.novel.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;

public class ReadAloudDialog_ViewBinding implements Unbinder {
  private ReadAloudDialog target;

  private View view7f090250;

  private View view7f09026b;

  public ReadAloudDialog_ViewBinding(ReadAloudDialog target) {
    // Searches the dialog window's decor view, so the window must already exist with content set.
    this(target, target.getWindow().getDecorView());
  }

  public ReadAloudDialog_ViewBinding(final ReadAloudDialog target, View source) {
    this.target = target;

    View view;
    target.readSpeedSb = Utils.findRequiredViewAsType(source, R.id.read_speed_sb, "field 'readSpeedSb'", SeekBar.class);
    target.ryReadPhonate = Utils.findRequiredViewAsType(source, R.id.ry_read_phonate, "field 'ryReadPhonate'", RecyclerView.class);
    target.ryReadTiming = Utils.findRequiredViewAsType(source, R.id.ry_read_timing, "field 'ryReadTiming'", RecyclerView.class);
    // This view both fills a field and takes a click listener.
    view = Utils.findRequiredView(source, R.id.tv_out_aloud, "field 'tvOutAloud' and method 'onViewClicked'");
    target.tvOutAloud = Utils.castView(view, R.id.tv_out_aloud, "field 'tvOutAloud'", TextView.class);
    view7f090250 = view;
    // DebouncingOnClickListener ignores a click that arrives in quick succession after one it has
    // just handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the dialog can tell the two buttons apart by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_stop_aloud, "field 'tvStopAloud' and method 'onViewClicked'");
    target.tvStopAloud = Utils.castView(view, R.id.tv_stop_aloud, "field 'tvStopAloud'", TextView.class);
    view7f09026b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llReadAloudSetting = Utils.findRequiredViewAsType(source, R.id.ll_read_aloud_setting, "field 'llReadAloudSetting'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ReadAloudDialog target = this.target;
    // Calling unbind twice throws instead of repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.readSpeedSb = null;
    target.ryReadPhonate = null;
    target.ryReadTiming = null;
    target.tvOutAloud = null;
    target.tvStopAloud = null;
    target.llReadAloudSetting = null;

    // Detaching the listeners releases their references to the dialog.
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
  }
}
