package com.corelibs.views.cube.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh container (a SwipeRefreshLayout) holding one content view.
 */
public class PtrFrameLayout extends SwipeRefreshLayout {

    // The spinner the refresh layout adds itself; a refresh moves it after the content view.
    private final View spinner;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = getChildCount() > 0 ? getChildAt(0) : null;
    }

    /** The content view, or null while there is none. */
    protected View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != spinner) {
                return getChildAt(i);
            }
        }
        return null;
    }
}
