/*
 * A dialog at 80% of the screen width that asks whether to download everything or only the current
 * item, and reports the choice to an optional listener on confirm. The two check boxes behave as a
 * radio pair through their selected state, not their checked state: tapping one selects it,
 * deselects the other and records 0 or 1 in selectFlag. Confirm passes that flag on and dismisses,
 * and cancel just dismisses.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sytelix.novel.R;
import com.sytelix.novel.listener.DownloadSelectListener;

public class DownloadTipsDialog extends Dialog {


    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.cb_current)
    CheckBox cbCurrent;
    @BindView(R.id.bt_cancel)
    AppCompatButton btCancel;
    @BindView(R.id.bt_confirm)
    AppCompatButton btConfirm;
    private Context context;
    private DownloadSelectListener selectListener;
    /**
     * 0 for all, 1 for current; the default of 0 matches cbAll being selected in onCreate.
     */
    private int selectFlag;

    public DownloadTipsDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diloag_download_tips);
        ButterKnife.bind(this);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);//设置宽度为屏幕宽度的80%
        window.setAttributes(lp);
        // Marks "all" as the starting choice so the view agrees with selectFlag's default value.
        cbAll.setSelected(true);

    }

    @OnClick({R.id.cb_all, R.id.cb_current, R.id.bt_cancel, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each box sets the flag and swaps the selected state of the pair, so exactly one of
            // them appears selected.
            case R.id.cb_all:
                selectFlag = 0;

                cbAll.setSelected(true);
                cbCurrent.setSelected(false);
                break;
            case R.id.cb_current:
                selectFlag = 1;
                cbCurrent.setSelected(true);
                cbAll.setSelected(false);
                break;
            case R.id.bt_cancel:
                dismiss();
                break;
            // The flag is reported only if a listener was set, but the dialog is dismissed in both
            // cases.
            case R.id.bt_confirm:
                if (selectListener != null) {
                    selectListener.selectType(selectFlag);
                }

                dismiss();
                break;
        }
    }

    /**
     * The listener is read when confirm is tapped, so it may be set at any time before that.
     */
    public void setSelectDownloadType(DownloadSelectListener downloadSelectListener) {
        selectListener = downloadSelectListener;

    }
}
