package com.sytelix.novel.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.corelibs.utils.ToastMgr;
import com.sytelix.novel.R;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.widget.NavTitleBar;
import com.sytelix.novel.widget.ScreenOffDialog;

/**
 * Reading settings kept in ReadSettingManager: full-screen reading, page turning with the volume
 * keys, and the screen-off time while reading. When the reader started it for a result, the
 * result code says what changed: 101 full screen, otherwise 102 the volume keys.
 */
public class MoreSettingActivity extends BaseActivity {

    static final int RESULT_FULL_SCREEN = 101;
    private static final int RESULT_VOLUME = 102;

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.sw_full_screen)
    SwitchCompat swFullScreen;
    @BindView(R.id.sw_volume)
    SwitchCompat swVolume;
    @BindView(R.id.tv_screen_off)
    TextView tvScreenOff;

    private ScreenOffDialog screenOffDialog;
    /**
     * Only one result code can go back, and the full-screen one needs the most work in the
     * reader, so it is kept once set.
     */
    private boolean fullScreenChanged;

    public static Intent getLaunchIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, MoreSettingActivity.class);
        return intent;
    }

    /**
     * Used by the reader's settings dialog. The settings apply to every book, so the book is not
     * needed here.
     */
    public static Intent getLaunchIntent(Context context, BookDetailBean bookDetailBean) {
        return getLaunchIntent(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_setting;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle("阅读设置");
        final ReadSettingManager manager = ReadSettingManager.getInstance();
        // The saved states are shown before the listeners are set, so showing them saves nothing.
        swFullScreen.setChecked(manager.isFullScreen());
        swVolume.setChecked(manager.getReadVolume());
        showScreenOff(manager.getSreenOff());

        swFullScreen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manager.setFullScreen(isChecked);
                fullScreenChanged = true;
                setResult(RESULT_FULL_SCREEN);
            }
        });
        swVolume.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                manager.setReadVolume(isChecked);
                if (!fullScreenChanged) {
                    setResult(RESULT_VOLUME);
                }
            }
        });
    }

    /**
     * -1 means nothing was chosen and the system setting applies; 0 keeps the screen on.
     */
    private void showScreenOff(int minutes) {
        if (minutes == -1) {
            tvScreenOff.setText("跟随系统");
        } else if (minutes == 0) {
            tvScreenOff.setText("常亮");
        } else {
            tvScreenOff.setText(minutes + "分钟");
        }
    }

    @OnClick(R.id.rl_screen_off)
    public void onViewClicked() {
        screenOffDialog = new ScreenOffDialog(this, new ScreenOffDialog.ScreenOffListener() {
            @Override
            public void screenOff(int time) {
                ReadSettingManager.getInstance().setSreenOff(time);
                showScreenOff(time);
                screenOffDialog.dismiss();
                // The reader changes the screen timeout only with the write-settings permission,
                // which from API 23 is granted on a system settings page.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.System.canWrite(MoreSettingActivity.this)) {
                    ToastMgr.show("请允许修改系统设置，屏幕时间设置才能生效");
                    startActivity(new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS,
                            Uri.parse("package:" + getPackageName())));
                }
            }
        });
        screenOffDialog.show();
    }
}
