package com.sytelix.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The host program: starts the app from its launcher activity under Robolectric, against the
 * backend that Urls.HOST names (the stand-in server, started first; see README), and follows it
 * from the splash to the screen it opens. Not part of the suite: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        System.out.println("[LaunchApp] host directory " + Urls.HOST);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("[LaunchApp] splash opened " + (next == null ? "nothing" : next.getComponent().getClassName())
                + "; app server " + Urls.BASE_BOOK_INFO_URL);
        if (next != null) {
            Robolectric.buildActivity(activityClass(next), next).setup().visible();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            System.out.println("[LaunchApp] started " + next.getComponent().getShortClassName());
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
