package com.sytelix.novel.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.ui.WebViewActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接受点击通知广播
 */

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    private String type;
    private String feed_back_id;
    private String link;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("Home", "点击");
        String action = intent.getAction();
        String message = intent.getStringExtra("message");

        // The "message" extra is parsed as JSON. A missing key yields "" from optString. A parse
        // error is only printed.
        try {
            JSONObject jsonObject = new JSONObject(message);
            type = jsonObject.optString("type");
            feed_back_id = jsonObject.optString("feed_back_id");
            link = jsonObject.optString("link");

        } catch (JSONException e) {
            e.printStackTrace();

        }

        // action must not be null. Only "notification_clicked" with type "feed_back_reply" does
        // anything here. The link is appended to BASE_BOOK_INFO_URL, as in PushReceiver, and the
        // page opens in a new task because a receiver context is not an Activity.
        if (action.equals("notification_clicked")) {

            if ("feed_back_reply".equals(type)) {
                context.startActivity(WebViewActivity.getLaunchIntent(context, "反馈详情",
                        Urls.BASE_BOOK_INFO_URL + link).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }


    }
}
