package com.corelibs.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.trello.rxlifecycle3.components.support.RxFragment;

import butterknife.ButterKnife;

/**
 * Base of every fragment: inflates the layout, binds the views, creates and attaches the
 * presenter (which may be null), then calls init() each time the view is created. Loading shows a
 * spinner inside the fragment.
 */
public abstract class BaseFragment<V extends BaseView, P extends BasePresenter<V>> extends RxFragment
        implements BaseView {

    protected P presenter;

    private ProgressBar loadingSpinner;
    private Dialog buttonLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void init(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout sits in a frame so the loading spinner can be laid over it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(getLayoutId(), root, false));
        loadingSpinner = new ProgressBar(inflater.getContext());
        loadingSpinner.setVisibility(View.GONE);
        root.addView(loadingSpinner, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        if (presenter == null) {
            presenter = createPresenter();
            if (presenter != null) {
                presenter.attachView((V) this);
                presenter.onStart();
            }
        }
        init(savedInstanceState);
    }

    /** Shows the spinner over the fragment's content. */
    protected void showFragmentLoading() {
        if (loadingSpinner != null) loadingSpinner.setVisibility(View.VISIBLE);
    }

    @Override
    public Context getViewContext() {
        return getActivity();
    }

    @Override
    public void showLoading() {
        showFragmentLoading();
    }

    @Override
    public void hideLoading() {
        if (loadingSpinner != null) loadingSpinner.setVisibility(View.GONE);
        if (buttonLoadingDialog != null && buttonLoadingDialog.isShowing()) buttonLoadingDialog.dismiss();
    }

    /** Shows a modal spinner dialog (the back key still closes it). */
    @Override
    public void showClickButtonLoading() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (buttonLoadingDialog == null) buttonLoadingDialog = BaseActivity.createLoadingDialog(getActivity());
        buttonLoadingDialog.show();
    }

    @Override
    public void onDestroyView() {
        if (buttonLoadingDialog != null && buttonLoadingDialog.isShowing()) buttonLoadingDialog.dismiss();
        super.onDestroyView();
    }

    @Override
    public void finishView() {
        if (getActivity() != null) getActivity().finish();
    }
}
