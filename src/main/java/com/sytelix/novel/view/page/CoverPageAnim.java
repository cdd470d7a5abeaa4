package com.sytelix.novel.view.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;

/**
 * The top page slides off to the left and uncovers the next one; turning back, the previous page
 * slides in from the left over the current one.
 */
class CoverPageAnim extends HorizonPageAnim {

    private final GradientDrawable mShadow = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
            new int[]{0x66000000, 0x00000000});

    CoverPageAnim(PageView view, int width, int height) {
        super(view, width, height);
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap from, Bitmap to) {
        float offset = mTouchX - mDownX;
        if (mNext) {
            offset = Math.max(-mWidth, Math.min(0, offset));
            canvas.drawBitmap(to, 0, 0, null);
            canvas.drawBitmap(from, offset, 0, null);
            drawShadow(canvas, offset + mWidth);
        } else {
            offset = Math.max(0, Math.min(mWidth, offset));
            canvas.drawBitmap(from, 0, 0, null);
            canvas.drawBitmap(to, offset - mWidth, 0, null);
            drawShadow(canvas, offset);
        }
    }

    /** A soft shadow to the right of the moving page's edge at x. */
    private void drawShadow(Canvas canvas, float x) {
        mShadow.setBounds((int) x, 0, (int) x + 30, mHeight);
        mShadow.draw(canvas);
    }
}
