package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.fragment.BookCityFragment;
import com.sytelix.novel.fragment.BookMineFragment;
import com.sytelix.novel.fragment.BookRackFragment;
import com.sytelix.novel.ui.GuideActivity;
import com.sytelix.novel.ui.StartActivity;

import org.junit.Test;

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
        assertEquals(server.base(), host.getApp().getHost());

        StartActivity again = start(StartActivity.class, null);
        assertTrue(waitFor(() -> again.isFinishing()));
        assertTrue(next(again) instanceof MainActivity);
    }

    @Test
    public void mainShowsThreeTabsAndSwitchesBetweenThem() {
        MainActivity main = start(MainActivity.class, null);
        assertTrue(current(main) instanceof BookRackFragment);
        main.setTab(1);
        assertTrue(waitFor(() -> current(main) instanceof BookCityFragment));
        main.setTab(2);
        assertTrue(waitFor(() -> current(main) instanceof BookMineFragment));
        main.setTab(0);
        assertTrue(waitFor(() -> current(main) instanceof BookRackFragment));
    }

    private static Fragment current(MainActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.fg_tabContent);
    }
}
