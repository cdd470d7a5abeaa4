package com.corelibs.base;

import android.widget.TextView;

import com.corelibs.api.ApiFactory;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Base of every presenter. BaseActivity / BaseFragment attach the view before the screen's
 * init() runs.
 */
public abstract class BasePresenter<V extends BaseView> {

    /** Seconds the SMS-code button waits before it can be pressed again. */
    private static final int COUNT_DOWN_SECONDS = 60;

    protected V view;

    public BasePresenter() {
    }

    void attachView(V view) {
        this.view = view;
    }

    public abstract void onStart();

    /** The Retrofit service of the given interface. */
    protected <T> T getApi(Class<T> clazz) {
        return ApiFactory.getFactory().create(clazz);
    }

    /**
     * Ends the stream with the view's lifecycle when the view is an RxLifecycle provider; otherwise
     * passes it through unchanged.
     */
    protected <T> ObservableTransformer<T, T> bindToLifeCycle() {
        if (view instanceof LifecycleProvider) {
            return ((LifecycleProvider<?>) view).bindToLifecycle();
        }
        return upstream -> upstream;
    }

    /**
     * Disables the text view and counts down once a second, then restores its text and enables it.
     */
    public void startCountDown(final TextView tv) {
        final CharSequence originalText = tv.getText();
        tv.setEnabled(false);
        tv.setText(COUNT_DOWN_SECONDS + "秒后重发");
        Observable.interval(1, TimeUnit.SECONDS)
                .take(COUNT_DOWN_SECONDS)
                .compose(this.<Long>bindToLifeCycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Long tick) {
                        long left = COUNT_DOWN_SECONDS - tick - 1;
                        if (left > 0) {
                            tv.setText(left + "秒后重发");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        tv.setText(originalText);
                        tv.setEnabled(true);
                    }
                });
    }
}
