/*
 * A RecyclerView smooth scroller that ends a scroll with the target item aligned to the start
 * edge, on both vertical and horizontal lists.
 */
package com.sytelix.novel.util;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

public class TopSmoothScroller extends LinearSmoothScroller{

    public TopSmoothScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }

}
