/*
 * Runs the app's launch path under Robolectric and prints the screen it ends on. It builds the
 * start activity. Then, up to three times, it advances the main looper by three seconds, clicks
 * the confirm button if the current screen has one, and builds whatever activity that screen
 * started. It stops early once the screen is a MainActivity or when nothing was started. After one
 * last three-second idle, collect walks the final window's view tree, and the visible texts are
 * printed next to the screen's class name.
 */
package com.sytelix.novel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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
 * backend that Urls.HOST names (the setting novel.host; the stand-in server, started first, see
 * README), lets the splash (and the first-run guide) pass, and prints the screen that shows with
 * its visible texts. Not part of the suite: mvn test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("[LaunchApp] host directory " + Urls.HOST);
        Activity screen = Robolectric.buildActivity(StartActivity.class).setup().visible().get();
        // The bound of three keeps a chain of screens that keep starting one another from looping
        // forever; whichever screen was built last is the one printed.
        for (int i = 0; i < 3 && !(screen instanceof MainActivity); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            View go = screen.findViewById(R.id.bt_confirm);
            if (go != null) {
                go.performClick();
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // built only once; null means the current screen started nothing.
            Intent next = shadowOf(screen).getNextStartedActivity();
            if (next == null) {
                break;
            }
            screen = Robolectric.buildActivity(activityClass(next), next).setup().visible().get();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        StringBuilder texts = new StringBuilder();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("[LaunchApp] showing " + screen.getClass().getSimpleName() + ":" + texts);
    }

    /**
     * Walks depth-first with children in index order. A view that is not VISIBLE is skipped along
     * with its whole subtree, so hidden containers add nothing. Only TextViews with non-empty text
     * are appended, each as " [text]".
     */
    private static void collect(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Expects an explicit component in the intent; the class is loaded by its name and
            // cast unchecked to an Activity type.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
