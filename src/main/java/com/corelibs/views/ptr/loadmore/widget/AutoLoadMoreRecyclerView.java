package com.corelibs.views.ptr.loadmore.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that reports when the user has scrolled to the end of the list.
 */
public class AutoLoadMoreRecyclerView extends RecyclerView {

    private Runnable onReachEnd;

    public AutoLoadMoreRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public AutoLoadMoreRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy == 0 comes after a layout that changed the rows: a page too short to scroll
                // has reached its end as well.
                if (dy >= 0 && getAdapter() != null && getAdapter().getItemCount() > 0
                        && !recyclerView.canScrollVertically(1) && onReachEnd != null) {
                    onReachEnd.run();
                }
            }
        });
    }

    /** Run each time a downward scroll, or a layout of a list too short to scroll, reaches the end of the list. */
    public void setOnReachEndListener(Runnable listener) {
        onReachEnd = listener;
    }
}
