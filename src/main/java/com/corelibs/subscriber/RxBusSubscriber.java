package com.corelibs.subscriber;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of RxBus events. An exception thrown by receive() is logged, so it neither reaches the
 * sender nor ends the bus subscription.
 */
public abstract class RxBusSubscriber<T> implements Observer<T> {

    private static final String LOG_TAG = "RxBusSubscriber";

    public RxBusSubscriber() {
    }

    public abstract void receive(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        try {
            receive(t);
        } catch (Exception e) {
            Log.e(LOG_TAG, "event handler failed", e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(LOG_TAG, "bus stream failed", e);
    }

    @Override
    public void onComplete() {
    }
}
