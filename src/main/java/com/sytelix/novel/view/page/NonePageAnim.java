package com.sytelix.novel.view.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * No animation: the current page stays until the finger lets go, then the new page appears at
 * once.
 */
class NonePageAnim extends HorizonPageAnim {

    NonePageAnim(PageView view, int width, int height) {
        super(view, width, height);
    }

    @Override
    protected float[] endPoint() {
        return new float[]{mTouchX, mTouchY};
    }

    @Override
    protected int duration(int dx) {
        return 0;
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap from, Bitmap to) {
        canvas.drawBitmap(from, 0, 0, null);
    }
}
