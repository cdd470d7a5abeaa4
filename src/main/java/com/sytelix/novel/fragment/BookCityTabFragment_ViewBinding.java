/*
 * Looks up BookCityTabFragment's four views by id and sends clicks on the search bar and on the
 * empty view to onViewClicked. The two clickable views are kept in fields so unbind can remove
 * their listeners as well as clear the fragment's references. A second unbind throws.
 */
package com.sytelix.novel.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytelix.novel.R;
import com.sytelix.novel.view.EmptyRecyclerView;

public class BookCityTabFragment_ViewBinding implements Unbinder {
  private BookCityTabFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view.
   */
  private View rlSearchView;

  private View llBookRackEmptyView;

  public BookCityTabFragment_ViewBinding(final BookCityTabFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id, and the message names both the field and the click
    // method.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after another, so a quick
    // double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_book_rack_empty, "field 'llBookRackEmpty' and method 'onViewClicked'");
    target.llBookRackEmpty = Utils.castView(view, R.id.ll_book_rack_empty, "field 'llBookRackEmpty'", LinearLayout.class);
    llBookRackEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipeRefresh, "field 'swipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    BookCityTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind call fails at the null check above.
    this.target = null;

    target.rlSearch = null;
    target.recyclerView = null;
    target.llBookRackEmpty = null;
    target.swipeRefresh = null;

    // Listeners are removed so these views stop calling into the unbound fragment.
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    llBookRackEmptyView.setOnClickListener(null);
    llBookRackEmptyView = null;
  }
}
