/*
 * Asks the user to confirm an app update and shows download progress in the same dialog. onCreate
 * sets the width to 80% of the screen, fills in the message and hides the cancel button when
 * isUpdatable is true. While the dialog is started, it listens on RxBus for UpdateApkEvent and
 * moves the progress bar to each event's values; onStop ends that subscription. Confirm shows the
 * progress bar and calls doConfirm, and cancel calls doCancel. Neither button dismisses the
 * dialog.
 */
package com.sytelix.novel.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.utils.rxbus.RxBus;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sytelix.novel.R;
import com.sytelix.novel.event.UpdateApkEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateApkDialog extends Dialog {

    private Context context;
    private TextView confirm, cancel;
    private ClickListenerInterface clickListenerInterface;
    private String content;
    private final boolean isUpdatable;
    private NumberProgressBar np_numberProgressBar;
    /**
     * Set in onSubscribe during onStart and disposed in onStop, so each start and stop pair has
     * its own subscription.
     */
    private Disposable progressUpdates;

    public UpdateApkDialog(Context context, String content, boolean isUpdatable) {
        super(context, R.style.Dialog);
        this.context = context;
        this.content = content;
        this.isUpdatable = isUpdatable;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uodate_apk_dialog);

        //设置窗体宽度
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        window.setAttributes(layoutParams);

        confirm = findViewById(R.id.confirm);
        cancel = findViewById(R.id.cancel);
        TextView tv_content = findViewById(R.id.tv_message);
        np_numberProgressBar = findViewById(R.id.number_progress_bar);
        tv_content.setText(content);
        confirm.setOnClickListener(new clickListener());
        cancel.setOnClickListener(new clickListener());

        // With isUpdatable true the cancel button is gone and confirm is the only button;
        // otherwise both are shown.
        if (isUpdatable) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Events are applied on the main thread while the dialog shows; onStop ends the
        // subscription. The max is set before the progress so each event's progress is measured
        // against its own max.
        RxBus.getDefault().toObservable(UpdateApkEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxBusSubscriber<UpdateApkEvent>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        progressUpdates = d;
                    }

                    @Override
                    public void receive(UpdateApkEvent event) {
                        np_numberProgressBar.setMax(event.getMax());
                        np_numberProgressBar.setProgress(event.getProgess());
                    }
                });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops progress events from reaching the bar once the dialog stops; the next onStart
        // subscribes again.
        progressUpdates.dispose();
    }

    public interface ClickListenerInterface {

        public void doConfirm();

        public void doCancel();
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.confirm:
                    // The bar is made visible before the listener runs, and because the dialog
                    // stays open, later progress events keep updating it.
                    np_numberProgressBar.setVisibility(View.VISIBLE);
                    if (clickListenerInterface != null)
                        clickListenerInterface.doConfirm();
                    break;
                case R.id.cancel:
                    // Cancel neither hides the bar nor dismisses; closing is left to the listener.
                    if (clickListenerInterface != null)
                        clickListenerInterface.doCancel();
                    break;
            }
        }
    }

    /**
     * May be left null or set late; each click checks for it before calling.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }
}
