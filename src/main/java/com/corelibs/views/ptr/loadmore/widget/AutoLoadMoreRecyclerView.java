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
                if (dy > 0 && !recyclerView.canScrollVertically(1) && onReachEnd != null) {
                    onReachEnd.run();
                }
            }
        });
    }

    /** Run each time a downward scroll reaches the end of the list. */
    public void setOnReachEndListener(Runnable listener) {
        onReachEnd = listener;
    }
}
