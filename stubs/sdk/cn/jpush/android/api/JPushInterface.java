// Stand-in for the JPush SDK's JPushInterface (not served by any registry here): init, the
// stopped/resume state and setAlias, whose result comes back through the TagAliasCallback and the
// app's JPushMessageReceiver (see cn.jpush.android.stub.PushDelivery).
package cn.jpush.android.api;

import android.content.Context;

import cn.jpush.android.stub.PushDelivery;

/**
 * Push entry point. There is no connection to a push server: messages are handed in through
 * {@link PushDelivery}.
 */
public class JPushInterface {

    private static boolean stopped;

    private JPushInterface() {
    }

    /** Starts push; calling it again is harmless. */
    public static void init(Context context) {
    }

    public static boolean isPushStopped(Context context) {
        return stopped;
    }

    public static void resumePush(Context context) {
        stopped = false;
    }

    /** Registers the alias; the result arrives later on the main thread. */
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        PushDelivery.aliasSet(context, alias, callback);
    }
}
