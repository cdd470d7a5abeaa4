// Stand-in for Google Mobile Ads' MobileAds (the SDK is not served by any registry here):
// initialization completes at once, with no network access.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Ads entry point.
 */
public class MobileAds {

    private MobileAds() {
    }

    /** Reports completion to the listener on the main thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        InitializationStatus status = new InitializationStatus() {
        };
        new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(status));
    }
}
