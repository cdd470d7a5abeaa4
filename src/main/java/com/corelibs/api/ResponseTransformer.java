package com.corelibs.api;

import com.sytelix.novel.base.BaseData;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs the request on the io scheduler, delivers on the main thread, and turns an envelope whose
 * code is not a success into an ApiException, so subscribers only see good responses.
 */
public class ResponseTransformer<T> implements ObservableTransformer<T, T> {

    public ResponseTransformer() {
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream
                .map(body -> {
                    if (body instanceof BaseData && !((BaseData<?>) body).isSuccess()) {
                        BaseData<?> envelope = (BaseData<?>) body;
                        throw new ApiException(envelope.code, envelope.message);
                    }
                    return body;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The server answered with a non-success code; the message is the server's own.
     */
    public static class ApiException extends RuntimeException {

        private final int code;

        public ApiException(int code, String message) {
            super(message);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
