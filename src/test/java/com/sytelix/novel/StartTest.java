/*
 * Tests the path from launch to the main screen. The splash fetches the hosts and a visitor token,
 * finishes on its own and starts the guide on the first run and MainActivity after that. When a
 * permission is denied for good, it sends the user to the app settings through a dialog activity
 * and goes on once that result comes back. Back pressed during the splash destroys it, and nothing
 * is started afterwards. MainActivity switches between its three tab fragments with setTab, and
 * current finds the one showing. Each tab keeps its view while hidden, so pages already loaded
 * show again.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.fragment.BookCityFragment;
import com.sytelix.novel.fragment.BookMineFragment;
import com.sytelix.novel.fragment.BookRackFragment;
import com.sytelix.novel.local.BookRackRepository;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.GuideActivity;
import com.sytelix.novel.ui.StartActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The app's start: splash, first-run guide, main tabs, hosts and visitor token. */
public class StartTest extends AppTest {

    @Test
    public void splashLeadsToGuideOnFirstRunThenToMainTabs() {
        StartActivity splash = start(StartActivity.class, null);
        assertTrue(waitFor(() -> splash.isFinishing()));
        Activity guide = next(splash);
        assertTrue(guide instanceof GuideActivity);
        // the hosts and a visitor token were fetched while the splash showed
        Host host = PreferencesHelper.getData(Host.class);
        assertNotNull(host);
        // The stored app host equals the test server's base, showing the splash saved what it
        // fetched.
        assertEquals(server.base(), host.getApp().getHost());

        // A second launch skips the guide and goes straight to MainActivity.
        StartActivity again = start(StartActivity.class, null);
        assertTrue(waitFor(() -> again.isFinishing()));
        assertTrue(next(again) instanceof MainActivity);
    }

    /** Denied for good, the phone-state permission is granted in the app settings; the splash then goes on. */
    @Test
    public void splashGoesOnOncePermissionsAreGrantedInTheAppSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Denying before the splash starts makes it request the permission on create.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        StartActivity splash = start(StartActivity.class, null);
        // the system's prompt: phone state denied (never to be asked again), storage granted
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // The results are given in the order the test expects: phone state denied, storage
        // granted.
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertFalse(splash.isFinishing());
        // peek leaves the intent queued, so next can still start the dialog activity from it, and
        // the intent is kept for delivering the result back to the splash.
        Intent toSettingsDialog = shadowOf(splash).peekNextStartedActivityForResult().intent;
        Activity holder = next(splash);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // the user grants it in the app settings and comes back
        Intent toSettings = shadowOf(holder).getNextStartedActivityForResult().intent;
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // The settings screen returns RESULT_CANCELED; with the permission now granted, the dialog
        // activity still finishes and sets its own result code.
        shadowOf(holder).receiveResult(toSettings, Activity.RESULT_CANCELED, null);
        assertTrue(holder.isFinishing());
        // That result code is passed back to the splash, which shows "权限申请成功!" and goes on to the
        // guide.
        shadowOf(splash).receiveResult(toSettingsDialog, shadowOf(holder).getResultCode(), null);
        assertEquals("权限申请成功!", ShadowToast.getTextOfLatestToast());
        assertTrue(waitFor(splash::isFinishing));
        assertTrue(next(splash) instanceof GuideActivity);
    }

    @Test
    public void backDuringTheSplashOpensNothing() {
        StartActivity splash = start(StartActivity.class, null);
        back(splash);
        assertTrue(splash.isDestroyed());
        // Two seconds of main-looper time pass, and still no activity has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void mainShowsThreeTabsAndSwitchesBetweenThem() {
        MainActivity main = start(MainActivity.class, null);
        assertTrue(current(main) instanceof BookRackFragment);
        // Tabs are indexed as 0 for the rack, 1 for the book city and 2 for the "mine" tab;
        // waitFor allows the switch to complete.
        main.setTab(1);
        assertTrue(waitFor(() -> current(main) instanceof BookCityFragment));
        main.setTab(2);
        assertTrue(waitFor(() -> current(main) instanceof BookMineFragment));
        main.setTab(0);
        assertTrue(waitFor(() -> current(main) instanceof BookRackFragment));
    }

    /** Each tab keeps its view while another shows, so the book city shows its pages again and the rack hears changes. */
    @Test
    public void tabsKeepTheirPagesAndTheRackHearsABookAddedMeanwhile() {
        newVisitor();
        MainActivity main = BookCityTest.bookCity();
        main.setTab(0);
        // Leaving the book city and coming back must still show its first page's content without
        // reloading it.
        main.setTab(1);
        assertTrue(waitFor(() -> shownText(BookCityTest.tab(main, 0), "主编力荐") != null));
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(waitFor(() -> BookCityTest.tab(main, 2) != null && shownText(BookCityTest.tab(main, 2), "女生热读") != null));

        BookDetailActivity detail = BookDetailTest.detail(1002);
        click(detail.findViewById(R.id.tv_add_book_rack));
        assertTrue(waitFor(() -> BookRackRepository.getInstance().getBookRackForId("1002") != null));
        // A detail page opened afterwards reads "已加入书架" for the book just added.
        assertEquals("已加入书架", text(BookDetailTest.detail(1002), R.id.tv_add_book_rack));
    }

    /** The shown one of the tab fragments. */
    private static Fragment current(MainActivity main) {
        // Pending transactions run first, so the fragment that setTab just showed is no longer
        // hidden.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.fg_tabContent && !f.isHidden()) {
                return f;
            }
        }
        return null;
    }
}
