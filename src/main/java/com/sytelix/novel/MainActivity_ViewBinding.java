/*
 * ButterKnife binding for MainActivity that finds the tab host in a view tree and stores it in the
 * activity's field, then clears it on unbind.
 */
package com.sytelix.novel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.tab.InterceptedFragmentTabHost;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // Binding from the activity alone searches its whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.tabhost = Utils.findRequiredViewAsType(source, android.R.id.tabhost, "field 'tabhost'", InterceptedFragmentTabHost.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // The target is nulled after the first unbind, so a second call fails fast instead of silently
    // clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabhost = null;
  }
}
