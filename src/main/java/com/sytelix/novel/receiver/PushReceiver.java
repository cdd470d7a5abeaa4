/*
 * Handles JPush notification events: arrivals are only logged, and when a notification is opened
 * its extras JSON is parsed and a feedback-reply notification opens WebViewActivity on the linked
 * page. Button-action clicks do nothing.
 */
package com.sytelix.novel.receiver;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.ui.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义的JPushMessageReceiver
 */

public class PushReceiver extends JPushMessageReceiver {
    /**
     * Parsed values live in fields, so if parsing fails they keep what an earlier call on this
     * instance set, or null.
     */
    private String type;
    private String feed_back_id;
    private String link;

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        Log.i("Home", "收到通知消息~~" + message);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {

    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        super.onNotifyMessageOpened(context, message);
        Log.i("Home", "收到通知消息" + message);
        String extras = message.notificationExtras;
        Log.i("Home", "message" + extras);

        try {
            JSONObject jsonObject = new JSONObject(extras);
            type = jsonObject.optString("type");
            feed_back_id = jsonObject.optString("feed_back_id");
            // optString returns an empty string for a missing key, so a missing link yields just
            // the base URL.
            link = jsonObject.optString("link");

        } catch (JSONException e) {
            e.printStackTrace();

        }
        if ("feed_back_reply".equals(type)) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("WEB_TITLE", "反馈详情");
            intent.putExtra("WEB_URL", Urls.BASE_BOOK_INFO_URL + link);
            // NEW_TASK is needed to start an activity from a receiver context; CLEAR_TOP brings
            // back an existing WebViewActivity in that task and closes the activities above it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

    }


}
