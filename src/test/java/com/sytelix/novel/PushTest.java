/*
 * Robolectric tests of push handling through the PushDelivery stub. deliver posts a notification
 * from title, text and a JSON extra and returns an id; open, given that id, removes the
 * notification again. shown counts the app's active notifications to check both steps. The tests
 * then follow the started intent to WebViewActivity and check its URL and header, and also check
 * that other types, bad JSON and a direct click broadcast are handled as expected.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.ui.WebViewActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.stub.PushDelivery;

/** Push messages: the alias set after the visitor token, a pushed notification and the page it opens. */
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private int shown() {
        return ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications().length;
    }

    @Test
    public void aliasIsSetAfterVisitorTokenAndOpenedNotificationOpensItsPage() {
        start(MainActivity.class, null);
        // The alias must equal the visitor id with its dashes removed, so it can only match once
        // the visitor exists.
        assertTrue(waitFor(() -> UserHelper.getVisitorUser() != null
                && UserHelper.getVisitorUser().getId().replace("-", "").equals(PushDelivery.alias())));

        int before = shown();
        String link = "/h5/feed-back/detail?id=1";
        int id = PushDelivery.deliver(app, "反馈回复", "您的反馈有了新回复",
                "{\"type\":\"feed_back_reply\",\"feed_back_id\":\"1\",\"link\":\"" + link + "\"}");
        assertEquals(before + 1, shown());
        PushDelivery.open(app, id);
        assertEquals(before, shown());
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        WebViewActivity page = start(WebViewActivity.class, opened);
        WebView web = page.findViewById(R.id.webView);
        // The pushed link is relative; the page loads it on the server base URL and sends the
        // bearer token.
        assertEquals(server.base() + link, shadowOf(web).getLastLoadedUrl());
        assertEquals(UserHelper.getBearerToken(), shadowOf(web).getLastAdditionalHttpHeaders().get("Authorization"));
    }

    @Test
    public void clickBroadcastOpensFeedbackPageButOtherTypesAndBadExtrasOpenNothing() {
        shadowOf(app).clearNextStartedActivities();
        // A notice type and a non-JSON extra are each delivered and opened; after the main looper
        // idles, neither has started any activity.
        PushDelivery.open(app, PushDelivery.deliver(app, "公告", "新版本", "{\"type\":\"notice\",\"link\":\"/h5/\"}"));
        PushDelivery.open(app, PushDelivery.deliver(app, "公告", "坏数据", "not json"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        // The broadcast is limited to this package and carries the message JSON directly. A
        // feed_back_reply type starts a screen whose WEB_URL is the server base plus the link, for
        // example base + /h5/feed-back/detail?id=2.
        app.sendBroadcast(new Intent("notification_clicked").setPackage(app.getPackageName())
                .putExtra("message", "{\"type\":\"feed_back_reply\",\"link\":\"/h5/feed-back/detail?id=2\"}"));
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        assertEquals(server.base() + "/h5/feed-back/detail?id=2",
                shadowOf(app).getNextStartedActivity().getStringExtra("WEB_URL"));
    }
}
