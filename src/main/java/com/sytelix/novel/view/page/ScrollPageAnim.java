package com.sytelix.novel.view.page;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;

/**
 * Pages stacked top to bottom and scrolled by dragging or flinging. The current page is drawn at
 * mOffset, its neighbour right above or below it; once a neighbour fills the view it becomes the
 * current page. Scrolling stops at the first and the last page.
 */
class ScrollPageAnim extends PageAnimation {

    /** Top of the current page; below 0 the next page shows under it, above 0 the previous one. */
    private float mOffset;
    /** Which page the next bitmap holds: 1 the next, -1 the previous, 0 none yet. */
    private int mNeighbour;
    private float mDownX;
    private float mDownY;
    private float mLastY;
    private boolean mMoved;
    private int mLastScrollY;
    private VelocityTracker mVelocity;

    ScrollPageAnim(PageView view, int width, int height) {
        super(view, width, height);
    }

    @Override
    void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        if (mVelocity == null) {
            mVelocity = VelocityTracker.obtain();
        }
        mVelocity.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mScroller.forceFinished(true);
                mDownX = x;
                mDownY = mLastY = y;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && Math.abs(y - mDownY) > mTouchSlop) {
                    mMoved = true;
                    mLastY = y;
                }
                if (mMoved) {
                    scrollBy(y - mLastY);
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mMoved) {
                    // A tap; a cancelled touch that never moved does nothing.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (isCenter(x, y)) {
                            mView.onCenterTap();
                        } else {
                            turn(x >= mWidth / 3f);
                        }
                    }
                } else {
                    mVelocity.computeCurrentVelocity(1000);
                    mLastScrollY = 0;
                    mScroller.fling(0, 0, 0, (int) mVelocity.getYVelocity(), 0, 0,
                            -100 * mHeight, 100 * mHeight);
                    mView.invalidate();
                }
                mVelocity.recycle();
                mVelocity = null;
                break;
        }
    }

    /**
     * Moves the pages by dy (down is positive), turning whenever a neighbour has scrolled fully
     * into view.
     */
    private void scrollBy(float dy) {
        mOffset += dy;
        while (true) {
            int direction = mOffset < 0 ? 1 : (mOffset > 0 ? -1 : 0);
            if (direction == 0) {
                break;
            }
            if (mNeighbour != direction) {
                if (!mView.hasPage(direction == 1)) {
                    // First or last page: stop here.
                    mOffset = 0;
                    mScroller.forceFinished(true);
                    break;
                }
                mView.drawNeighbour(direction == 1);
                mNeighbour = direction;
            }
            if (Math.abs(mOffset) < mHeight) {
                break;
            }
            // The neighbour fills the view: it becomes the current page, and the page left behind
            // is now the neighbour on the other side.
            mView.beginTurn(direction == 1);
            mView.endTurn(false);
            mOffset += direction * mHeight;
            mNeighbour = -direction;
        }
        mView.invalidate();
    }

    @Override
    void draw(Canvas canvas) {
        canvas.drawBitmap(mView.getCurBitmap(), 0, mOffset, null);
        if (mOffset < 0 && mNeighbour == 1) {
            canvas.drawBitmap(mView.getNextBitmap(), 0, mOffset + mHeight, null);
        } else if (mOffset > 0 && mNeighbour == -1) {
            canvas.drawBitmap(mView.getNextBitmap(), 0, mOffset - mHeight, null);
        }
    }

    @Override
    void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            scrollBy(y - mLastScrollY);
            mLastScrollY = y;
        }
    }

    /** Scrolls one screen height down (next) or up. */
    @Override
    void turn(boolean next) {
        mScroller.forceFinished(true);
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, next ? -mHeight : mHeight, 400);
        mView.invalidate();
    }

    @Override
    void abort() {
        mScroller.forceFinished(true);
    }

    @Override
    boolean isRunning() {
        return !mScroller.isFinished();
    }

    @Override
    void reset() {
        mScroller.forceFinished(true);
        mOffset = 0;
        mNeighbour = 0;
    }
}
