/*
 * Lowers the host activity window's alpha to 0.6 before either show method runs and sets it back
 * to 1 from the dismiss listener installed in the constructor. Both show paths and the dismiss
 * path change the window only through setHostAlpha.
 */
package com.corelibs.views;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Popup window that dims the host activity while it shows and restores it when dismissed.
 */
public class AlphaPopupWindow extends PopupWindow {

    private static final float DIM_ALPHA = 0.6f;

    private final Activity hostActivity;

    public AlphaPopupWindow(Activity activity) {
        super(activity);
        this.hostActivity = activity;
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
        // The dimming is undone only by this listener, so calling setOnDismissListener again
        // replaces it and leaves the activity dimmed after the popup closes.
        setOnDismissListener(() -> setHostAlpha(1f));
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        setHostAlpha(DIM_ALPHA);
        super.showAsDropDown(anchor, xoff, yoff, gravity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        setHostAlpha(DIM_ALPHA);
        super.showAtLocation(parent, gravity, x, y);
    }

    private void setHostAlpha(float alpha) {
        // The window's attributes are read, changed and written back, because a new alpha only
        // takes effect through setAttributes.
        WindowManager.LayoutParams params = hostActivity.getWindow().getAttributes();
        params.alpha = alpha;
        hostActivity.getWindow().setAttributes(params);
    }
}
