/*
 * Looks up BookCityFragment's pager and tab layout by id and assigns them; a missing or wrongly
 * typed view throws. unbind clears both fields and the stored target.
 */
package com.sytelix.novel.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.androidkun.xtablayout.XTabLayout;
import com.sytelix.novel.R;

public class BookCityFragment_ViewBinding implements Unbinder {
  private BookCityFragment target;

  public BookCityFragment_ViewBinding(BookCityFragment target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.xTablayout, "field 'tablayout'", XTabLayout.class);
  }

  @Override
  public void unbind() {
    BookCityFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tablayout = null;
  }
}
