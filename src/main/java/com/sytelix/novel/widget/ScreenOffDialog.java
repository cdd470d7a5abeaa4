/*
 * A dialog anchored to the bottom of the screen that offers four screen-off choices and reports
 * the chosen one as an integer to a listener given at construction. onCreate sets the layout,
 * binds the views, then stretches the window to full width and pins it to the bottom. Choice
 * clicks only forward a value; only the cancel view dismisses the dialog.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytelix.novel.R;

public class ScreenOffDialog extends Dialog {
    private final Context context;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_changliang)
    TextView tvChangliang;
    @BindView(R.id.tv_shiwu)
    TextView tvShiwu;
    @BindView(R.id.tv_sanshi)
    TextView tvSanshi;
    @BindView(R.id.tv_liushi)
    TextView tvLiushi;
    @BindView(R.id.ll_font)
    LinearLayout llFont;
    /**
     * May be null. Every choice checks it first, so with a null listener the choices do nothing.
     */
    private final ScreenOffListener screenOffListener;

    public ScreenOffDialog(Context context, ScreenOffListener screenOffListener) {
        super(context, R.style.Dialog);
        this.context = context;
        this.screenOffListener = screenOffListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before binding, because ButterKnife looks the views up in this
        // dialog's window.
        setContentView(R.layout.dialog_screen_off);
        ButterKnife.bind(this);
        initData();

        // Full width, content height and bottom gravity make the dialog sit as a strip along the
        // bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }


    private void initData() {

    }


    /**
     * Cancel has its own no-argument handler, so it never reaches the switch below.
     */
    @OnClick(R.id.tv_cancel)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Each view maps to a fixed value: tv_changliang sends 0, tv_shiwu 15, tv_sanshi 30 and
     * tv_liushi 60. Any other id matches no case and does nothing.
     */
    @OnClick({R.id.tv_changliang, R.id.tv_shiwu, R.id.tv_sanshi, R.id.tv_liushi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_changliang:
                if (screenOffListener != null) {
                    screenOffListener.screenOff(0);
                }
                break;
            case R.id.tv_shiwu:
                if (screenOffListener != null) {
                    screenOffListener.screenOff(15);
                }
                break;
            case R.id.tv_sanshi:
                if (screenOffListener != null) {
                    screenOffListener.screenOff(30);
                }
                break;
            case R.id.tv_liushi:
                if (screenOffListener != null) {
                    screenOffListener.screenOff(60);
                }
                break;
        }
    }

    public static interface ScreenOffListener {
        public void screenOff(int time);
    }
}
