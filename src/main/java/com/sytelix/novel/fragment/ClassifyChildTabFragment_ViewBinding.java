/*
 * Assigns the tab fragment's result list, list layout and empty view from the inflated layout and
 * clears them again on unbind.
 */
package com.sytelix.novel.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.sytelix.novel.R;

public class ClassifyChildTabFragment_ViewBinding implements Unbinder {
  private ClassifyChildTabFragment target;

  /**
   * Each of the three views is required, and a missing id or a wrong class stops binding with an
   * IllegalStateException naming the field.
   */
  public ClassifyChildTabFragment_ViewBinding(ClassifyChildTabFragment target, View source) {
    this.target = target;

    target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'recyclerViewResult'", AutoLoadMoreRecyclerView.class);
    target.searchPrc = Utils.findRequiredViewAsType(source, R.id.searchPrc, "field 'searchPrc'", PtrAutoLoadMoreLayout.class);
    target.llBookSeachEmpty = Utils.findRequiredViewAsType(source, R.id.ll_book_seach_empty, "field 'llBookSeachEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyChildTabFragment target = this.target;
    // Nulling target first makes a repeated unbind throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerViewResult = null;
    target.searchPrc = null;
    target.llBookSeachEmpty = null;
  }
}
