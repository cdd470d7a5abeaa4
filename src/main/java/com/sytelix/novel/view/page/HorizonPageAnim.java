package com.sytelix.novel.view.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * Turns that go sideways (curl, cover, slide, none). A drag to the left turns forward, to the
 * right back; letting go after moving the other way takes the turn back. Subclasses draw the two
 * pages for the touch point and say where the touch point ends.
 */
abstract class HorizonPageAnim extends PageAnimation {

    protected float mDownX;
    protected float mDownY;
    protected float mTouchX;
    protected float mTouchY;
    /** The turn goes forward. */
    protected boolean mNext;
    /** Letting go now takes the turn back. */
    protected boolean mCancel;
    private float mLastX;
    private boolean mMoved;
    private boolean mTurning;
    private boolean mAnimating;

    HorizonPageAnim(PageView view, int width, int height) {
        super(view, width, height);
    }

    @Override
    void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                abort();
                mDownX = mLastX = mTouchX = x;
                mDownY = mTouchY = y;
                mMoved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mMoved && (Math.abs(x - mDownX) > mTouchSlop || Math.abs(y - mDownY) > mTouchSlop)) {
                    mMoved = true;
                    // A mostly vertical drag turns nothing.
                    if (Math.abs(x - mDownX) * 2 >= Math.abs(y - mDownY)) {
                        start(x < mDownX);
                    }
                }
                if (mTurning && !mAnimating) {
                    if (x != mLastX) {
                        mCancel = mNext ? x > mLastX : x < mLastX;
                        mLastX = x;
                    }
                    mTouchX = x;
                    mTouchY = y;
                    mView.invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mMoved) {
                    // A tap; a cancelled touch that never moved does nothing.
                    if (event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                        break;
                    }
                    if (isCenter(x, y)) {
                        mView.onCenterTap();
                    } else if (start(x >= mWidth / 3f)) {
                        finishTurn();
                    }
                } else if (mTurning && !mAnimating) {
                    finishTurn();
                }
                break;
        }
    }

    @Override
    void turn(boolean next) {
        abort();
        // Started as if from the lower corner on that side.
        mDownX = mTouchX = next ? mWidth - 1 : 1;
        mDownY = mTouchY = mHeight - 1;
        if (start(next)) {
            finishTurn();
        }
    }

    private boolean start(boolean next) {
        if (!mView.beginTurn(next)) {
            return false;
        }
        mNext = next;
        mCancel = false;
        mTurning = true;
        onStart();
        return true;
    }

    /** Lets the turn run to its end (or back) by itself. */
    private void finishTurn() {
        float[] end = endPoint();
        int dx = Math.round(end[0] - mTouchX);
        int dy = Math.round(end[1] - mTouchY);
        int duration = duration(dx);
        if (duration <= 0) {
            end();
            return;
        }
        mAnimating = true;
        mScroller.startScroll(Math.round(mTouchX), Math.round(mTouchY), dx, dy, duration);
        mView.invalidate();
    }

    /** Time for the rest of the turn, shorter the less is left; 0 ends it at once. */
    protected int duration(int dx) {
        return Math.max(120, 400 * Math.abs(dx) / mWidth);
    }

    @Override
    void computeScroll() {
        if (!mAnimating) {
            return;
        }
        if (mScroller.computeScrollOffset()) {
            mTouchX = mScroller.getCurrX();
            mTouchY = mScroller.getCurrY();
            mView.invalidate();
        }
        if (mScroller.isFinished()) {
            end();
        }
    }

    private void end() {
        mAnimating = false;
        mTurning = false;
        mView.endTurn(mCancel);
    }

    @Override
    void abort() {
        if (mTurning) {
            mScroller.abortAnimation();
            end();
        }
    }

    @Override
    boolean isRunning() {
        return mTurning;
    }

    @Override
    void draw(Canvas canvas) {
        if (mTurning) {
            drawTurn(canvas, mView.getCurBitmap(), mView.getNextBitmap());
        } else {
            canvas.drawBitmap(mView.getCurBitmap(), 0, 0, null);
        }
    }

    /** A turn begins; the touch fields hold where it starts. */
    protected void onStart() {
    }

    /**
     * Where the touch point goes to end the turn (or, with mCancel, to take it back): by default a
     * page width sideways from where the touch began.
     */
    protected float[] endPoint() {
        float offset = mCancel ? 0 : (mNext ? -mWidth : mWidth);
        return new float[]{mDownX + offset, mTouchY};
    }

    /**
     * Draws a turn in progress.
     *
     * @param from the page being left
     * @param to   the page the turn goes to
     */
    protected abstract void drawTurn(Canvas canvas, Bitmap from, Bitmap to);
}
