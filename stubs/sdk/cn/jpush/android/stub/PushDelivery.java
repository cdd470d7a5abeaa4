// Stand-in only (no such class in the JPush SDK): plays the push server's and the SDK's part. It
// delivers a notification to the app's JPushMessageReceiver the way the SDK would (arrived, then
// opened when the user taps it) and reports alias registrations back.
package cn.jpush.android.stub;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import cn.jpush.android.api.TagAliasCallback;

/**
 * Delivers push messages to the app. Events are broadcast to the app's own package with action
 * {@link #ACTION_RECEIVE_MESSAGE}, so the receiver declared for it in the manifest gets them.
 */
public final class PushDelivery {

    /** Action the app's JPushMessageReceiver subclass must declare in its manifest intent-filter. */
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";

    public static final String EXTRA_OP = "cn.jpush.android.stub.OP";
    public static final String EXTRA_TITLE = "cn.jpush.android.stub.TITLE";
    public static final String EXTRA_CONTENT = "cn.jpush.android.stub.CONTENT";
    public static final String EXTRA_EXTRAS = "cn.jpush.android.stub.EXTRAS";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.stub.NOTIFICATION_ID";
    public static final String EXTRA_ALIAS = "cn.jpush.android.stub.ALIAS";
    public static final String EXTRA_CODE = "cn.jpush.android.stub.CODE";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.stub.SEQUENCE";
    public static final String OP_ARRIVED = "arrived";
    public static final String OP_OPENED = "opened";
    public static final String OP_ALIAS = "alias";

    private static final String CHANNEL_ID = "jpush_stub";
    private static final Map<Integer, Intent> delivered = new HashMap<>();
    private static int nextId = 1;
    private static int sequence;
    private static String alias;

    private PushDelivery() {
    }

    /**
     * Delivers a notification as the push server would: the app's receiver gets
     * onNotifyMessageArrived, and a system notification is posted whose tap sends
     * onNotifyMessageOpened.
     *
     * @param extrasJson the JSON extras, e.g. {"type":"feed_back_reply","feed_back_id":"1","link":"/h5/feed-back/detail?id=1"}
     * @return the notification id, for {@link #open(Context, int)}
     */
    public static synchronized int deliver(Context context, String title, String content, String extrasJson) {
        int id = nextId++;
        Intent opened = message(context, OP_OPENED, id, title, content, extrasJson);
        delivered.put(id, opened);
        context.sendBroadcast(message(context, OP_ARRIVED, id, title, content, extrasJson));

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "推送消息", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.ic_dialog_info)
                .setContentTitle(title)
                .setContentText(content)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getBroadcast(context, id, opened,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        nm.notify(id, builder.build());
        return id;
    }

    /** Opens a delivered notification as the user's tap would: the receiver gets onNotifyMessageOpened. */
    public static synchronized void open(Context context, int notificationId) {
        Intent opened = delivered.remove(notificationId);
        if (opened != null) {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
            context.sendBroadcast(opened);
        }
    }

    /** The alias last registered through JPushInterface.setAlias, or null. */
    public static synchronized String alias() {
        return alias;
    }

    /**
     * Called by JPushInterface.setAlias: records the alias, then reports success on the main thread
     * to the callback and to the app's receiver (onAliasOperatorResult).
     */
    public static synchronized void aliasSet(Context context, String newAlias, TagAliasCallback callback) {
        alias = newAlias;
        int seq = ++sequence;
        Context app = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.gotResult(0, newAlias, null);
            }
            Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(app.getPackageName());
            intent.putExtra(EXTRA_OP, OP_ALIAS);
            intent.putExtra(EXTRA_ALIAS, newAlias);
            intent.putExtra(EXTRA_CODE, 0);
            intent.putExtra(EXTRA_SEQUENCE, seq);
            app.sendBroadcast(intent);
        });
    }

    private static Intent message(Context context, String op, int id, String title, String content, String extrasJson) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE).setPackage(context.getPackageName());
        intent.putExtra(EXTRA_OP, op);
        intent.putExtra(EXTRA_NOTIFICATION_ID, id);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_CONTENT, content);
        intent.putExtra(EXTRA_EXTRAS, extrasJson);
        return intent;
    }
}
