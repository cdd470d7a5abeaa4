/*
 * Butter Knife binding for SettingActivity. The constructor finds the views for the activity's
 * eight fields in the source view and attaches debounced click listeners to five clickable views.
 * Each listener passes the clicked view to onViewClicked, which switches on its id. unbind nulls
 * the fields, detaches every listener, and throws if it is called again.
 */
package com.sytelix.novel.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Views that hold click listeners, kept so unbind can detach them; bt_confirm has no field in
   * the activity, so btConfirmView is the only reference to it here.
   */
  private View rlVersionUpdateClickView;
  private View rlBaseInfoClickView;
  private View rlVersionAccountBindingClickView;
  private View rlReadSettingClickView;
  private View btConfirmView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    // Found as a plain View first because it serves both a field and a click binding; castView
    // then checks that it is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_version_update, "field 'rlVersionUpdate' and method 'onViewClicked'");
    target.rlVersionUpdate = Utils.castView(view, R.id.rl_version_update, "field 'rlVersionUpdate'", RelativeLayout.class);
    rlVersionUpdateClickView = view;
    // Debouncing ignores a click that comes right after another, so one tap cannot, for example,
    // clear the cache twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_base_info, "field 'rlBaseInfo' and method 'onViewClicked'");
    target.rlBaseInfo = Utils.castView(view, R.id.rl_base_info, "field 'rlBaseInfo'", RelativeLayout.class);
    rlBaseInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_version_account_binding, "field 'rlVersionAccountBinding' and method 'onViewClicked'");
    target.rlVersionAccountBinding = Utils.castView(view, R.id.rl_version_account_binding, "field 'rlVersionAccountBinding'", RelativeLayout.class);
    rlVersionAccountBindingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_read_setting, "field 'rlReadSetting' and method 'onViewClicked'");
    target.rlReadSetting = Utils.castView(view, R.id.rl_read_setting, "field 'rlReadSetting'", RelativeLayout.class);
    rlReadSettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // swVolume and rlPushNotice are bound as fields only, with no click handling.
    target.swVolume = Utils.findRequiredViewAsType(source, R.id.sw_volume, "field 'swVolume'", Switch.class);
    target.rlPushNotice = Utils.findRequiredViewAsType(source, R.id.rl_push_notice, "field 'rlPushNotice'", RelativeLayout.class);
    // The confirm button is looked up only for its click; if the view is missing, findRequiredView
    // throws.
    view = Utils.findRequiredView(source, R.id.bt_confirm, "method 'onViewClicked'");
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // Blocks a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field so the activity no longer holds its views after unbinding.
    target.navTitleBar = null;
    target.tvCacheSize = null;
    target.rlVersionUpdate = null;
    target.rlBaseInfo = null;
    target.rlVersionAccountBinding = null;
    target.rlReadSetting = null;
    target.swVolume = null;
    target.rlPushNotice = null;

    // Detaches each listener, because the anonymous listeners keep a reference to the activity
    // through target.
    rlVersionUpdateClickView.setOnClickListener(null);
    rlVersionUpdateClickView = null;
    rlBaseInfoClickView.setOnClickListener(null);
    rlBaseInfoClickView = null;
    rlVersionAccountBindingClickView.setOnClickListener(null);
    rlVersionAccountBindingClickView = null;
    rlReadSettingClickView.setOnClickListener(null);
    rlReadSettingClickView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
