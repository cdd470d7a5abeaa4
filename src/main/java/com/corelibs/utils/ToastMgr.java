/*
 * Calls to show() before init() or with a null or empty message do nothing; any other message
 * reaches showNow() on the main thread, either directly or through the handler, and showNow()
 * cancels the toast held in current before it shows the next one.
 */
package com.corelibs.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts from any thread; a new toast replaces the one still showing.
 */
public class ToastMgr {

    private static Context appContext;
    private static Handler mainHandler;
    private static Toast current;

    public static void init(Context context) {
        // The application context is stored so that the static field never holds on to an
        // activity.
        appContext = context.getApplicationContext();
        mainHandler = new Handler(Looper.getMainLooper());
    }

    public static void show(final String msg) {
        if (appContext == null || TextUtils.isEmpty(msg)) return;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg);
        } else {
            mainHandler.post(() -> showNow(msg));
        }
    }

    private static void showNow(String msg) {
        // current is only read and written inside showNow, which only runs on the main thread.
        if (current != null) current.cancel();
        current = Toast.makeText(appContext, msg, Toast.LENGTH_SHORT);
        current.show();
    }
}
