package com.sytelix.novel;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Base of the app's tests: the stand-in server on a free port of 127.0.0.1, the app's hosts pointed
 * at it, the permissions the splash asks for granted, and helpers that let the main looper run
 * until the app's requests have answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /** One server per test sandbox; its in-memory state carries over from test to test. */
    protected static StubServer server;
    /** Activities the helpers started; destroyed after each test so their timers and requests stop. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        Urls.HOST = server.base() + "/api/hosts";
        Urls.BASE_BOOK_INFO_URL = server.base();
        Urls.BASE_BOOK_SOURCE_URL = server.base() + "/main";
        Urls.BASE_BOOK_SEARCH_URL = server.base() + "/api/search";
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void destroyStarted() {
        for (int i = STARTED.size() - 1; i >= 0; i--) {
            try {
                STARTED.get(i).pause().stop();
            } catch (RuntimeException e) {
                // already stopped
            }
            try {
                STARTED.get(i).destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        STARTED.clear();
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; false on time-out. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return true;
    }

    /** Starts an activity, resumed and visible. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent);
        STARTED.add(c);
        return c.setup().visible().get();
    }

    /** The activity that the given one started last, created, resumed and visible. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return start(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
