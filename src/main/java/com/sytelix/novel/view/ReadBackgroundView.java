/*
 * Draws a filled circle in one of seven read-background colors, centered in the view, with a
 * radius of 80% of half the shorter side. setColor picks the color and turns drawing on or off,
 * onSizeChanged works out the center and radius, and onDraw paints the circle only when drawing is
 * on. Without a size from the parent, the view measures 120 pixels each way.
 */
package com.sytelix.novel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import com.sytelix.novel.R;

public class ReadBackgroundView extends View {

    /**
     * Color resource ids; the index passed to setColor must be 0 to 6.
     */
    int colors[] = {R.color.read_bg_1, R.color.read_bg_2, R.color.read_bg_3, R.color.read_bg_4, R.color.read_bg_5, R.color.read_bg_6, R.color.read_bg_7};
    private Paint mPaint;

    private Point mCenter;
    private float mRadius;
    private Context context;

    public ReadBackgroundView(Context context) {
        this(context, null);
    }

    public ReadBackgroundView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public ReadBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mCenter = new Point();
        this.context = context;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getHowToGetWH(widthMeasureSpec, 120), getHowToGetWH(heightMeasureSpec, 120));
    }
    /**
     * UNSPECIFIED gives the default, EXACTLY gives the given size, and AT_MOST gives the smaller
     * of the two; for example, AT_MOST 300 with a default of 120 gives 120.
     */
    private int getHowToGetWH(int measureSpec, int defaultSize) {
        int size = MeasureSpec.getSize(measureSpec);
        switch (MeasureSpec.getMode(measureSpec)) {
            default:
                return 0;
            case MeasureSpec.UNSPECIFIED:
                return defaultSize;
            case MeasureSpec.EXACTLY:
                return size;
            case MeasureSpec.AT_MOST:
                return Math.min(size, defaultSize);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // For example, 200 by 100 puts the center at (100, 50) and sets the radius to 50, so the
        // circle is drawn with radius 40.
        if (w != oldw || h != oldh) {
            mCenter.x = w / 2;
            mCenter.y = h / 2;
            mRadius = Math.min(mCenter.x, mCenter.y);

        }
    }

    private boolean isShow;
    private int position;
    @Override
    protected void onDraw(Canvas canvas) {
        if (isShow) {
            // The resource id is resolved to a color on every draw, using the stored position.
            mPaint.setColor(context.getResources().getColor(colors[position]));
            canvas.drawCircle(mCenter.x, mCenter.y, mRadius * 0.8f, mPaint);
        }
    }

    /**
     * Only stores the values and does not call invalidate, so the change appears at the next draw.
     */
    public void setColor(int position, boolean isShow) {
        this.position = position;
        this.isShow = isShow;
    }
}
