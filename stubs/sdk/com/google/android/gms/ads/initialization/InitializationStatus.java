// Stand-in for Google Mobile Ads' InitializationStatus (the SDK is not served by any registry
// here): the app only receives it as a type.
package com.google.android.gms.ads.initialization;

/**
 * Status handed to OnInitializationCompleteListener once initialization has completed.
 */
public interface InitializationStatus {
}
