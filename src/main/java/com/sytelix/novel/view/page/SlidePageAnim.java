package com.sytelix.novel.view.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Both pages move together: the current one slides out while its neighbour slides in beside it.
 */
class SlidePageAnim extends HorizonPageAnim {

    SlidePageAnim(PageView view, int width, int height) {
        super(view, width, height);
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap from, Bitmap to) {
        float offset = mTouchX - mDownX;
        if (mNext) {
            offset = Math.max(-mWidth, Math.min(0, offset));
            canvas.drawBitmap(from, offset, 0, null);
            canvas.drawBitmap(to, offset + mWidth, 0, null);
        } else {
            offset = Math.max(0, Math.min(mWidth, offset));
            canvas.drawBitmap(from, offset, 0, null);
            canvas.drawBitmap(to, offset - mWidth, 0, null);
        }
    }
}
