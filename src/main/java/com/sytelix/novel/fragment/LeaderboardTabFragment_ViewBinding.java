/*
 * Connects the fragment's three bound view fields to the views with matching ids inside the source
 * view, and clears them again. The constructor looks up each view as a required view of the
 * expected type. unbind sets the fields to null and drops its reference to the fragment, so a
 * second call fails.
 */
package com.sytelix.novel.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.corelibs.views.ptr.loadmore.widget.AutoLoadMoreRecyclerView;
import com.sytelix.novel.R;

public class LeaderboardTabFragment_ViewBinding implements Unbinder {
    private LeaderboardTabFragment target;

    public LeaderboardTabFragment_ViewBinding(LeaderboardTabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an error that names the field when the id is missing or
        // the view has a different type.
        target.recyclerViewResult = Utils.findRequiredViewAsType(source, R.id.recyclerView_result, "field 'recyclerViewResult'", AutoLoadMoreRecyclerView.class);
        target.searchPrc = Utils.findRequiredViewAsType(source, R.id.searchPrc, "field 'searchPrc'", PtrAutoLoadMoreLayout.class);
        target.llBookSeachEmpty = Utils.findRequiredViewAsType(source, R.id.ll_book_seach_empty, "field 'llBookSeachEmpty'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LeaderboardTabFragment target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.recyclerViewResult = null;
        target.searchPrc = null;
        target.llBookSeachEmpty = null;

        this.target = null;
    }
}
