// Stand-in for Google Mobile Ads' AdRequest (the SDK is not served by any registry here).
package com.google.android.gms.ads;

/**
 * A request for an ad; it carries nothing.
 */
public class AdRequest {

    private AdRequest() {
    }

    /** Builds a request. */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
