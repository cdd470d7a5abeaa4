/*
 * Assigns the fragment's list layout and empty view from the inflated layout and clears them again
 * on unbind.
 */
package com.sytelix.novel.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.R;

public class ClassifyChildFragment_ViewBinding implements Unbinder {
  private ClassifyChildFragment target;

  /**
   * Both views are required, and a missing id or a wrong class stops binding with an
   * IllegalStateException.
   */
  public ClassifyChildFragment_ViewBinding(ClassifyChildFragment target, View source) {
    this.target = target;

    target.searchPrc = Utils.findRequiredViewAsType(source, R.id.searchPrc, "field 'searchPrc'", PtrAutoLoadMoreLayout.class);
    target.llBookSeachEmpty = Utils.findRequiredViewAsType(source, R.id.ll_book_seach_empty, "field 'llBookSeachEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ClassifyChildFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchPrc = null;
    target.llBookSeachEmpty = null;
  }
}
