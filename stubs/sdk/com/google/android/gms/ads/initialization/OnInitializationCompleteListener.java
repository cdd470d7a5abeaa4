// Stand-in for Google Mobile Ads' OnInitializationCompleteListener (the SDK is not served by any
// registry here).
package com.google.android.gms.ads.initialization;

/**
 * Called on the main thread when MobileAds.initialize has completed.
 */
public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
