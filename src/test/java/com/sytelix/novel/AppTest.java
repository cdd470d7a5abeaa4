package com.sytelix.novel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.stubserver.StubServer;
import com.sytelix.novel.ui.StartActivity;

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
import java.util.UUID;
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
    /** FileDownloader's service of the running test. */
    private static org.robolectric.android.controller.ServiceController<?> downloadService;

    @Before
    public void pointAtServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
        }
        Urls.HOST = server.base() + "/api/hosts";
        Urls.BASE_BOOK_INFO_URL = server.base();
        Urls.BASE_BOOK_SOURCE_URL = server.base() + "/main";
        Urls.BASE_BOOK_SEARCH_URL = server.base() + "/api/search";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // ButterKnife's click debounce is a static flag that a posted task sets again; a test that
        // ends before that task runs would leave every later @OnClick ignored.
        java.lang.reflect.Field debounce = Class.forName("butterknife.internal.DebouncingOnClickListener")
                .getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        bindDownloadService();
        // Robolectric reports no free space anywhere, and FileDownloader refuses every download then.
        org.robolectric.shadows.ShadowStatFs.registerStats("/", 100_000, 100_000, 100_000);
    }

    /**
     * FileDownloader binds a service that Robolectric does not run: each test binds a fresh one in
     * this process, after dropping the library's static connection and database of the last test.
     * Tests that open the reader need it (chapters are downloaded through it).
     */
    private static void bindDownloadService() throws Exception {
        com.liulishuo.filedownloader.download.CustomComponentHolder.getImpl().setInitCustomMaker(null);
        Object guard = org.robolectric.util.ReflectionHelpers.getField(
                com.liulishuo.filedownloader.FileDownloadServiceProxy.getImpl(), "handler");
        if (guard instanceof com.liulishuo.filedownloader.services.BaseFileServiceUIGuard) {
            org.robolectric.util.ReflectionHelpers.setField(
                    com.liulishuo.filedownloader.services.BaseFileServiceUIGuard.class, guard, "service", null);
        }
        // A batch of download callbacks that the last test's main looper dropped unrun would keep the
        // library's message station waiting for it, and no later callback would reach the app.
        Object station = com.liulishuo.filedownloader.FileDownloadMessageStation.getImpl();
        ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getField(station, "disposingList")).clear();
        ((java.util.Collection<?>) org.robolectric.util.ReflectionHelpers.getField(station, "waitingQueue")).clear();
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent(app, com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class);
        downloadService = Robolectric.buildService(
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class, bind).create();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, bind.getComponent(),
                downloadService.get().onBind(bind));
        // In one process the service's messages reach the app's side directly, not the service.
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl()
                .setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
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
        if (downloadService != null) {
            downloadService.destroy();
            downloadService = null;
        }
    }

    /** Runs the main looper (and its delayed tasks) until the condition holds; false on time-out. */
    protected static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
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

    /** A new visitor: a new device id, whom the splash gives the hosts and a visitor token. */
    protected static void newVisitor() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
        splash();
    }

    /** The splash, which fetches the hosts and the visitor token, up to the screen it opens. */
    protected static void splash() {
        StartActivity splash = start(StartActivity.class, null);
        assertTrue(waitFor(splash::isFinishing));
        shadowOf(splash).getNextStartedActivity();
    }

    /** Starts an activity, resumed and visible. */
    protected static <A extends Activity> A start(Class<A> type, Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent);
        STARTED.add(c);
        return c.setup().visible().get();
    }

    /** The activity shows again, as when the screen it opened closes: paused, then resumed. */
    protected static void comeBack(Activity a) {
        for (ActivityController<?> c : STARTED) {
            if (c.get() == a) {
                c.pause().resume();
            }
        }
    }

    /** The back key: when the activity finishes on it, it is paused, stopped and destroyed. */
    protected static void back(Activity a) {
        a.onBackPressed();
        for (ActivityController<?> c : STARTED) {
            if (c.get() == a && a.isFinishing()) {
                c.pause().stop().destroy();
            }
        }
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

    /** The first shown TextView under root whose text is the given one, or null. */
    protected static android.widget.TextView shownText(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return (android.widget.TextView) root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.widget.TextView t = shownText(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The text of a TextView on the screen. */
    protected static String text(Activity a, int id) {
        return ((android.widget.TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks the nearest view, from v up, that has a click listener (a list row, a button), then lets the looper run. */
    protected static void click(android.view.View v) {
        while (!v.hasOnClickListeners()) {
            v = (android.view.View) v.getParent();
        }
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
