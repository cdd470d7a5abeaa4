/*
 * Binds the list screen's title bar and its pull-to-refresh list layout by id in the ButterKnife
 * style, with no click handlers. unbind nulls both fields.
 */
package com.sytelix.novel.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;
import com.sytelix.novel.widget.NavTitleBar;

public class HotterOrEndActivity_ViewBinding implements Unbinder {
  private HotterOrEndActivity target;

  public HotterOrEndActivity_ViewBinding(HotterOrEndActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Both lookups throw at bind time if the layout lacks the id or the view has another type.
   */
  public HotterOrEndActivity_ViewBinding(HotterOrEndActivity target, View source) {
    this.target = target;

    target.searchPrc = Utils.findRequiredViewAsType(source, R.id.searchPrc, "field 'searchPrc'", PtrAutoLoadMoreLayout.class);
    target.navTitleBar = Utils.findRequiredViewAsType(source, R.id.navTitleBar, "field 'navTitleBar'", NavTitleBar.class);
  }

  @Override
  public void unbind() {
    HotterOrEndActivity target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchPrc = null;
    target.navTitleBar = null;
  }
}
