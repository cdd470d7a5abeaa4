// Stand-in for the JAnalytics SDK's JAnalyticsInterface (not served by any registry here): the
// three calls the app makes at start-up complete without collecting anything.
package cn.jiguang.analytics.android.api;

import android.content.Context;

/**
 * Analytics entry point. Nothing is collected or sent.
 */
public class JAnalyticsInterface {

    private JAnalyticsInterface() {
    }

    public static void init(Context context) {
    }

    public static void initCrashHandler(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }
}
