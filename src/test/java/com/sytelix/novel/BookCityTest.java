package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.sytelix.novel.ui.BookDetailActivity;

import org.junit.Test;

/** Book city tab: template rows, categories, category book lists and leaderboards. */
public class BookCityTest extends AppTest {

    @Test
    public void bookCityShowsRecommendTabAndOpensABook() {
        MainActivity main = start(MainActivity.class, null);
        main.setTab(1);
        assertTrue(waitFor(() -> shown(main, "主编力荐") != null));
        View page = page(shown(main, "主编力荐"));
        assertNotNull(find(page, "新书抢先看"));
        assertNotNull(find(page, "排行"));
        click(find(page, "星河旧梦"));
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1002, detail.getIntExtra("bookSourceId", 0));
    }

    // --- view helpers ---

    /** The first shown TextView (within root) whose text equals the given one, or null. */
    static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = find(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static TextView shown(Activity a, String text) {
        return find(a.getWindow().getDecorView(), text);
    }

    /** The pager page that holds the view. */
    static View page(View v) {
        while (!(v.getParent() instanceof ViewPager)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Clicks the nearest view, from v upwards, that has a click listener. */
    static void click(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        waitFor(() -> true);
    }
}
