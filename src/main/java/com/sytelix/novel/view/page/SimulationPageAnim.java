package com.sytelix.novel.view.page;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;

/**
 * A page curl. Turning forward, the right-hand corner of the page is lifted and folded over
 * towards the touch point: the fold is the line halfway between the corner and the touch point,
 * the part beyond it shows the next page, and the folded part shows the paper's back (the text
 * mirrored and faint). Turning back, the previous page is unfolded over the current one the same
 * way. A drag that starts in the middle band folds straight down the page.
 */
class SimulationPageAnim extends HorizonPageAnim {

    private static final float SHADOW_WIDTH = 40f;

    private final Paint mShadowPaint = new Paint();
    private final Matrix mMatrix = new Matrix();
    /** y of the lifted corner, whose x is the right edge: 0 (top) or mHeight (bottom). */
    private float mCornerY;
    /** Fold straight down, ignoring the finger's height. */
    private boolean mFlat;

    SimulationPageAnim(PageView view, int width, int height) {
        super(view, width, height);
    }

    @Override
    protected void onStart() {
        mFlat = mDownY > mHeight / 3f && mDownY < mHeight * 2 / 3f;
        mCornerY = mDownY < mHeight / 3f ? 0 : mHeight;
    }

    @Override
    protected float[] endPoint() {
        float x;
        if (mNext) {
            x = mCancel ? mWidth : -mWidth;
        } else {
            x = mDownX + (mCancel ? 0 : mWidth);
        }
        return new float[]{x, mCornerY};
    }

    /**
     * Where the lifted corner is now. Forward it follows the finger; back it starts folded all the
     * way to the left (-mWidth) and opens twice as fast as the finger moves, so a full drag opens
     * the page. It never gets further than a page width from the spine, as paper can't.
     */
    private float[] corner() {
        float x = mNext ? mTouchX : 2 * (mTouchX - mDownX) - mWidth;
        float y = mFlat ? mCornerY : mTouchY;
        float dy = y - mCornerY;
        float distance = (float) Math.hypot(x, dy);
        if (distance > mWidth) {
            x = x * mWidth / distance;
            y = mCornerY + dy * mWidth / distance;
        }
        return new float[]{x, y};
    }

    @Override
    protected void drawTurn(Canvas canvas, Bitmap from, Bitmap to) {
        // Forward the page being left curls away; back the previous page curls in over it.
        Bitmap top = mNext ? from : to;
        Bitmap under = mNext ? to : from;
        float[] corner = corner();
        float nx = mWidth - corner[0];
        float ny = mCornerY - corner[1];
        float length = (float) Math.hypot(nx, ny);
        if (length < 1) {
            canvas.drawBitmap(top, 0, 0, null);
            return;
        }
        // The fold runs through m, across the unit normal n that points at the corner's old place.
        nx /= length;
        ny /= length;
        float mx = (mWidth + corner[0]) / 2;
        float my = (mCornerY + corner[1]) / 2;

        // The part of the top page that still lies flat.
        canvas.save();
        canvas.clipPath(halfPlane(mx, my, -nx, -ny));
        canvas.drawBitmap(top, 0, 0, null);
        canvas.restore();

        // The page beneath, uncovered where the corner was lifted, darker near the fold.
        canvas.save();
        canvas.clipPath(halfPlane(mx, my, nx, ny));
        canvas.drawBitmap(under, 0, 0, null);
        mShadowPaint.setShader(new LinearGradient(mx, my, mx + nx * SHADOW_WIDTH, my + ny * SHADOW_WIDTH,
                0x55000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawPaint(mShadowPaint);
        canvas.restore();

        // The lifted part, mirrored over the fold: the back of the paper.
        float d = 2 * (mx * nx + my * ny);
        mMatrix.setValues(new float[]{
                1 - 2 * nx * nx, -2 * nx * ny, d * nx,
                -2 * nx * ny, 1 - 2 * ny * ny, d * ny,
                0, 0, 1});
        canvas.save();
        canvas.concat(mMatrix);
        canvas.clipRect(0, 0, mWidth, mHeight);
        canvas.clipPath(halfPlane(mx, my, nx, ny));
        canvas.drawBitmap(top, 0, 0, null);
        canvas.drawColor((mView.getBgColor() & 0x00FFFFFF) | 0xD0000000);
        canvas.restore();
    }

    /** The half of the plane on n's side of the line through (mx, my) across n. */
    private Path halfPlane(float mx, float my, float nx, float ny) {
        float size = 4f * (mWidth + mHeight);
        float ux = -ny * size;
        float uy = nx * size;
        Path path = new Path();
        path.moveTo(mx + ux, my + uy);
        path.lineTo(mx - ux, my - uy);
        path.lineTo(mx - ux + nx * size, my - uy + ny * size);
        path.lineTo(mx + ux + nx * size, my + uy + ny * size);
        path.close();
        return path;
    }
}
