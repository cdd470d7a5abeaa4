package com.sytelix.novel.view.page;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

/**
 * A way of turning pages: it reads the touches, draws the PageView's bitmaps and asks the view to
 * begin and end turns.
 */
abstract class PageAnimation {

    protected final PageView mView;
    protected final int mWidth;
    protected final int mHeight;
    protected final int mTouchSlop;
    protected final Scroller mScroller;

    PageAnimation(PageView view, int width, int height) {
        mView = view;
        mWidth = width;
        mHeight = height;
        mTouchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
        mScroller = new Scroller(view.getContext(), new DecelerateInterpolator());
    }

    abstract void onTouchEvent(MotionEvent event);

    abstract void draw(Canvas canvas);

    /** Advances a running animation by one frame. */
    abstract void computeScroll();

    /** Turns one page with the animation, as a tap or a volume key does. */
    abstract void turn(boolean next);

    /** Ends a running turn at once, in the state it was heading for. */
    abstract void abort();

    abstract boolean isRunning();

    /** Forgets any half-shown neighbour after the loader changed the pages by itself. */
    void reset() {
    }

    /** The centre of the view (middle third both ways) opens the menu. */
    protected boolean isCenter(float x, float y) {
        return x > mWidth / 3f && x < mWidth * 2 / 3f && y > mHeight / 3f && y < mHeight * 2 / 3f;
    }
}
