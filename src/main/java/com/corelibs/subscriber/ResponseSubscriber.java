package com.corelibs.subscriber;

import android.text.TextUtils;
import android.util.Log;

import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BaseView;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer of one request. success() gets the response; when the request ends the view's loading
 * is hidden, and an error is shown as a toast. A rejected token (HTTP or server code 401) also
 * sends TokenExpired on the RxBus.
 */
public abstract class ResponseSubscriber<T> implements Observer<T> {

    private static final String LOG_TAG = "ResponseSubscriber";
    private static final int CODE_TOKEN_EXPIRED = 401;

    // Private, so anonymous subclasses still reach the enclosing presenter's "view".
    private final BaseView loadingView;

    public ResponseSubscriber() {
        this(null);
    }

    public ResponseSubscriber(BaseView view) {
        this.loadingView = view;
    }

    public abstract void success(T t);

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        success(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.e(LOG_TAG, "request failed", e);
        hideViewLoading();
        ToastMgr.show(errorMessage(e));
    }

    @Override
    public void onComplete() {
        hideViewLoading();
    }

    private void hideViewLoading() {
        if (loadingView != null) loadingView.hideLoading();
    }

    /** The text shown for an error; a rejected token also posts TokenExpired. */
    private static String errorMessage(Throwable e) {
        if (e instanceof ResponseTransformer.ApiException) {
            ResponseTransformer.ApiException apiException = (ResponseTransformer.ApiException) e;
            if (apiException.getCode() == CODE_TOKEN_EXPIRED) {
                RxBus.getDefault().send(new TokenExpired());
            }
            return TextUtils.isEmpty(e.getMessage()) ? "请求失败" : e.getMessage();
        }
        if (e instanceof HttpException) {
            int httpCode = ((HttpException) e).code();
            if (httpCode == CODE_TOKEN_EXPIRED) {
                RxBus.getDefault().send(new TokenExpired());
                return "登录已过期，请重新登录";
            }
            return "服务器错误（" + httpCode + "）";
        }
        if (e instanceof IOException) {
            return "网络连接失败，请检查网络";
        }
        return "请求失败";
    }
}
