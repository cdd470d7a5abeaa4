package com.corelibs.views.cube.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container (a SwipeRefreshLayout) holding one content view.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {

    // Children the refresh layout adds itself (the spinner) come before the content view.
    private final int ownChildCount;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ownChildCount = getChildCount();
    }

    /** The content view, or null while there is none. */
    protected View getContentView() {
        return getChildCount() > ownChildCount ? getChildAt(ownChildCount) : null;
    }
}
