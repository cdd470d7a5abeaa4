/*
 * Shared screen base that builds each activity in a fixed order, with init() last so subclasses
 * start with bound views and an attached presenter. Two loading indicators are offered: a spinner
 * added lazily over the content, and a borderless modal dialog created once and reused.
 * hideLoading clears both, and onDestroy dismisses the dialog so it does not outlive its activity.
 */
package com.corelibs.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.corelibs.common.AppManager;
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity;

import butterknife.ButterKnife;

/**
 * Base of every activity: sets the layout, binds the views, creates and attaches the presenter
 * (which may be null), then calls init(). Registers itself with AppManager while alive.
 */
public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends RxAppCompatActivity
        implements BaseView {

    /**
     * Null when createPresenter() returns null, so subclasses must check it before use.
     */
    protected P presenter;

    private ProgressBar loadingSpinner;
    /**
     * Created on the first showClickButtonLoading() call and reused after that.
     */
    private Dialog buttonLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    protected abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        setContentView(getLayoutId());
        // Binding must follow setContentView, because the views only exist once the layout is
        // inflated.
        ButterKnife.bind(this);
        presenter = createPresenter();
        if (presenter != null) {
            // The cast is unchecked, so it relies on the concrete subclass implementing V; a
            // mismatch only shows up when the presenter calls into the view.
            presenter.attachView((V) this);
            // onStart() runs before init(), so the presenter cannot rely on anything the subclass
            // sets up in init().
            presenter.onStart();
        }
        init(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy(), so the dialog window is not left attached to a
        // destroyed activity.
        if (buttonLoadingDialog != null && buttonLoadingDialog.isShowing()) buttonLoadingDialog.dismiss();
        super.onDestroy();
        AppManager.getAppManager().removeActivity(this);
    }

    protected String getResString(int resId) {
        return getResources().getString(resId);
    }

    @Override
    public Context getViewContext() {
        return this;
    }

    /** Shows a spinner over the content; touches still reach the screen. */
    @Override
    public void showLoading() {
        // Added only once to the android.R.id.content frame, where CENTER gravity places it over
        // the layout; later calls only change its visibility.
        if (loadingSpinner == null) {
            loadingSpinner = new ProgressBar(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ((ViewGroup) findViewById(android.R.id.content)).addView(loadingSpinner, params);
        }
        loadingSpinner.setVisibility(ProgressBar.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Both indicators are null-checked, so this also works when neither was ever shown.
        if (loadingSpinner != null) loadingSpinner.setVisibility(ProgressBar.GONE);
        if (buttonLoadingDialog != null && buttonLoadingDialog.isShowing()) {
            buttonLoadingDialog.dismiss();
        }
    }

    /** Shows a modal spinner dialog (the back key still closes it). */
    @Override
    public void showClickButtonLoading() {
        // A finishing activity can no longer show a window, so the call is skipped.
        if (isFinishing()) return;
        if (buttonLoadingDialog == null) buttonLoadingDialog = createLoadingDialog(this);
        buttonLoadingDialog.show();
    }

    @Override
    public void finishView() {
        finish();
    }

    /** A spinner dialog with no frame that a touch outside does not close. */
    static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        // Must come before setContentView, since window features are only honoured before content
        // is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCanceledOnTouchOutside(false);
        // getWindow() is checked because it is nullable.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        return dialog;
    }
}
