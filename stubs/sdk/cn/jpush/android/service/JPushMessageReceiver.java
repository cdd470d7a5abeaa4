// Stand-in for the JPush SDK's JPushMessageReceiver (not served by any registry here): a
// BroadcastReceiver that turns the broadcasts sent by cn.jpush.android.stub.PushDelivery into the
// callbacks the app overrides. The app's subclass must be declared in the manifest with an
// intent-filter for PushDelivery.ACTION_RECEIVE_MESSAGE.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.stub.PushDelivery;

/**
 * Receives push events and dispatches them to the overridable callbacks below.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String op = intent.getStringExtra(PushDelivery.EXTRA_OP);
        if (PushDelivery.OP_ALIAS.equals(op)) {
            onAliasOperatorResult(context, new JPushMessage(intent.getStringExtra(PushDelivery.EXTRA_ALIAS),
                    intent.getIntExtra(PushDelivery.EXTRA_CODE, 0), intent.getIntExtra(PushDelivery.EXTRA_SEQUENCE, 0)));
            return;
        }
        NotificationMessage message = new NotificationMessage();
        message.notificationId = intent.getIntExtra(PushDelivery.EXTRA_NOTIFICATION_ID, 0);
        message.msgId = String.valueOf(message.notificationId);
        message.notificationTitle = intent.getStringExtra(PushDelivery.EXTRA_TITLE);
        message.notificationContent = intent.getStringExtra(PushDelivery.EXTRA_CONTENT);
        message.notificationExtras = intent.getStringExtra(PushDelivery.EXTRA_EXTRAS);
        if (PushDelivery.OP_ARRIVED.equals(op)) {
            onNotifyMessageArrived(context, message);
        } else if (PushDelivery.OP_OPENED.equals(op)) {
            onNotifyMessageOpened(context, message);
        }
    }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
    }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
    }

    public void onMultiActionClicked(Context context, Intent intent) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage message) {
    }
}
