/*
 * Shows a bottom-anchored settings panel for reading aloud, with a speed slider, a grid of voice
 * choices, a grid of timer choices and quit and pause buttons. onCreate inflates and binds the
 * layout, applies the day or night background and fills both grids. User choices are saved through
 * ReadSettingManager and forwarded to a ReadAloudListener. Nothing is forwarded or saved while no
 * listener is set, except the pause toggle and the timer value, which change regardless.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.corelibs.utils.adapter.recycler.BaseRecyclerAdapter;
import com.sytelix.novel.R;
import com.sytelix.novel.adapter.ReadPhonateAdapter;
import com.sytelix.novel.listener.ReadAloudListener;
import com.sytelix.novel.service.ReadService;
import com.sytelix.novel.util.ReadSettingManager;

import java.util.Arrays;

public class ReadAloudDialog extends Dialog {

    @BindView(R.id.read_speed_sb)
    SeekBar readSpeedSb;
    @BindView(R.id.ry_read_phonate)
    RecyclerView ryReadPhonate;
    @BindView(R.id.ry_read_timing)
    RecyclerView ryReadTiming;
    @BindView(R.id.tv_out_aloud)
    TextView tvOutAloud;
    @BindView(R.id.tv_stop_aloud)
    TextView tvStopAloud;
    @BindView(R.id.ll_read_aloud_setting)
    LinearLayout llReadAloudSetting;

    /**
     * Five voice labels, one per column of the five-column grid. A label's index is what gets
     * stored as the aloud-people setting.
     */
    String[] readAloudPeople = {"普通女", "普通男", "度逍遥", "度丫丫", "离线"};
    /**
     * Four timer labels whose indices 0 to 3 map to 0, 15, 30 and 60 minutes in the timing click
     * handler.
     */
    String[] readAloudTiming = {"    无    ", "15分钟", "30分钟", "60分钟"};

    private ReadAloudListener readAloudListener;
    private ReadService readService;
    private Context context;
    private TextToSpeech mSpeech;
    private boolean isNightMode;
    /**
     * Starts false, so the first tap on the pause button pauses.
     */
    private boolean isPause;

    private String offlineVoice;
    //朗读定时
    private int minute;


    public ReadAloudDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ReadAloudDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * The context stored here is what onCreate and setNightMode use to load backgrounds and build
     * the adapters.
     */
    public ReadAloudDialog(Context mContext, ReadService mReadService) {
        super(mContext, R.style.ReadSettingDialog);
        readService = mReadService;
        context = mContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout must be set before ButterKnife.bind, or the required view lookups fail.
        setContentView(R.layout.read_aloud_dialog);
        ButterKnife.bind(this);
        Window window = getWindow();
        // Full width, content height and bottom gravity make the dialog sit as a panel along the
        // bottom edge.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        // The mode is read once at creation. Later switches come through setNightMode.
        isNightMode = ReadSettingManager.getInstance().isNightMode();
        if (isNightMode) {
            llReadAloudSetting.setBackground(context.getResources().getDrawable(R.drawable.read_setting_night_bg));
        } else {
            llReadAloudSetting.setBackground(context.getResources().getDrawable(R.drawable.read_setting_sun_bg));
        }

        // Runs after binding because it uses the bound RecyclerViews.
        stAdapter();

        //朗读速度
        readSpeedSb.setProgress(ReadSettingManager.getInstance().getReadSpeed());
        // Only onStopTrackingTouch acts, so one drag produces one saved speed rather than one per
        // progress step.
        readSpeedSb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                int progress = seekBar.getProgress();
                // The speed is saved only when a listener is present. Without one the bar moves
                // but the stored value stays.
                if (readAloudListener != null) {
                    ReadSettingManager.getInstance().setReadSpeed(progress);
                    readAloudListener.setReadSpeed(progress);
                }
            }
        });
    }

    /**
     * Both grids use the same adapter class and item layout, with the column count equal to the
     * number of labels.
     */
    private void stAdapter() {
        ryReadPhonate.setLayoutManager(new GridLayoutManager(getContext(), 5));
        ReadPhonateAdapter readPhonateAdapter = new ReadPhonateAdapter(context, R.layout.item_read_phonate);
        ryReadPhonate.setAdapter(readPhonateAdapter);
        readPhonateAdapter.replaceAll(Arrays.asList(readAloudPeople));


        ryReadTiming.setLayoutManager(new GridLayoutManager(getContext(), 4));
        ReadPhonateAdapter readTimingAdapter = new ReadPhonateAdapter(context, R.layout.item_read_phonate);
        ryReadTiming.setAdapter(readTimingAdapter);
        readTimingAdapter.replaceAll(Arrays.asList(readAloudTiming));

        // The saved voice index is highlighted on open, while the timer highlight always resets to
        // index 0.
        readPhonateAdapter.setItem(ReadSettingManager.getInstance().getAloudPeople());
        readTimingAdapter.setItem(0);
        readPhonateAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String object, int position) {
                // The highlight moves even with no listener, but the choice is saved and sent only
                // when one is set.
                readPhonateAdapter.setItem(position);
                if (readAloudListener != null) {
                    ReadSettingManager.getInstance().setAloudPeople(position);
                    // The index is sent as a decimal string, for example position 3 becomes "3".
                    readAloudListener.setReadPhonate(position + "");
                }
            }
        });

        readTimingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<String>() {
            @Override
            public void onItemClick(View v, String object, int position) {
                readTimingAdapter.setItem(position);
                // For example, tapping the third cell gives position 2, so minute becomes 30
                // before it is passed on.
                switch (position) {
                    case 0:
                        minute = 0;
                        break;
                    case 1:
                        minute = 15;
                        break;
                    case 2:
                        minute = 30;
                        break;
                    case 3:
                        minute = 60;
                        break;
                }
                if (readAloudListener != null) {
                    readAloudListener.setReadTiming(minute);
                }
            }
        });
    }

    /**
     * Set this before the user interacts, since every handler checks for null and drops the action
     * otherwise.
     */
    public void setReadAloudListener(ReadAloudListener listener) {
        readAloudListener = listener;
    }

    @OnClick({R.id.tv_out_aloud, R.id.tv_stop_aloud})
    public void onViewClicked(View view) {
        // Both buttons share this handler, so the clicked view's id selects the action.
        switch (view.getId()) {
            case R.id.tv_out_aloud:
                if (readAloudListener != null) {
                    readAloudListener.quitRead();
                }
                break;
            case R.id.tv_stop_aloud:
                // The toggle and label change happen even with no listener. For example, the first
                // tap sets isPause to true, switches the label and calls stopRead(true).
                isPause = !isPause;
                if (isPause) {
                    tvStopAloud.setText("继续阅读");
                } else {
                    tvStopAloud.setText("暂停阅读");
                }
                if (readAloudListener != null) {
                    readAloudListener.stopRead(isPause);
                }
                break;
        }
    }

    /**
     * Returns silently if called before onCreate, while the layout field is still null.
     */
    public void setNightMode(boolean nightMode) {
        if (llReadAloudSetting == null) {
            return;
        }
        if (nightMode) {
            llReadAloudSetting.setBackground(context.getResources().getDrawable(R.drawable.read_setting_night_bg));
        } else {
            llReadAloudSetting.setBackground(context.getResources().getDrawable(R.drawable.read_setting_sun_bg));
        }
    }
}
