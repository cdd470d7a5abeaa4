/*
 * Exercises the search screen, opened each time from the book city's search bar once its hot list
 * has loaded. A keyword typed into et_content is searched by the editor's search action or the
 * search button; results, the hot list and history rows are found by their shown text and acted on
 * through their RecyclerView rows. Rack additions are checked against the server itself:
 * serverRack fetches the rack with the visitor's bearer token. History written by one search
 * screen is read by the next one opened.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.ui.SearchActivity;

import org.junit.Before;
import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Search: hot searches, keyword results, add to rack, detail, and the search history. */
public class SearchTest extends AppTest {

    /** A new visitor, with the hosts and token fetched by the app's own splash. */
    @Before
    public void boot() {
        newVisitor();
    }

    @Test
    public void keywordFindsBooksThatAddToRackAndOpenDetail() {
        Activity search = openSearch();
        type(search, "林知夏");
        ((EditText) search.findViewById(R.id.et_content)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> shownText(root(search), "雾港来信") != null && shownText(root(search), "星河旧梦") != null));
        // While results show, the home panel with hot searches and history is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.ll_search_home).getVisibility());

        click(row(shownText(root(search), "星河旧梦")).findViewById(R.id.tv_add_book_rack));
        // The add button in the "星河旧梦" row puts book 1002 on the server's rack; afterwards that
        // row shows "书架".
        assertTrue(waitFor(() -> serverRack().contains("\"source_novel_id\":1002")));
        assertTrue(waitFor(() -> shownText(root(search), "书架") != null));

        click(shownText(root(search), "雾港来信"));
        BookCityTest.assertDetail(search, 999);
    }

    @Test
    public void historyIsKeptReusedAndCleared() {
        Activity search = openSearch();
        type(search, "山海");
        click(search.findViewById(R.id.tv_search));
        assertTrue(waitFor(() -> shownText(root(search), "山海小食堂") != null));
        // Finishing this screen means the next one must load the stored history on its own.
        search.finish();

        Activity again = openSearch();
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_history).getVisibility());
        // Tapping a history entry fills the field and searches again.
        click(shownText(again.findViewById(R.id.recyclerView_history), "山海"));
        assertTrue(waitFor(() -> shownText(root(again), "山海小食堂") != null));
        assertEquals("山海", ((EditText) again.findViewById(R.id.et_content)).getText().toString());

        // Clearing the field brings the home panel back; clearing the history then hides the
        // history section.
        click(again.findViewById(R.id.ib_clear));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_search_home).getVisibility());
        click(again.findViewById(R.id.tv_clear_history));
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        // A freshly opened search screen no longer lists "山海".
        assertNull(shownText(openSearch().findViewById(R.id.recyclerView_history), "山海"));
    }

    @Test
    public void emptyKeywordSearchesTheHintFromTheButtonOnly() {
        Activity search = openSearch();
        EditText et = search.findViewById(R.id.et_content);
        assertEquals("青灯问剑", et.getHint().toString());
        // the hot list is ranked from 1 under its title
        View first = row(shownText(search.findViewById(R.id.recyclerView_hot), "青灯问剑"));
        // The hot list is ranked from 1, and the number is shown with a trailing space.
        assertEquals("1 ", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        // With the field empty, the editor's search action leaves the home panel showing.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> true);
        assertEquals(View.VISIBLE, search.findViewById(R.id.ll_search_home).getVisibility());

        // The button, by contrast, searches the hint and copies it into the field.
        click(search.findViewById(R.id.tv_search));
        assertTrue(waitFor(() -> shownText(search.findViewById(R.id.searchPrc), "青灯问剑") != null));
        assertEquals("青灯问剑", et.getText().toString());
    }

    /** The search screen, opened from the book city's search bar, its hot list loaded. */
    static Activity openSearch() {
        MainActivity main = BookCityTest.bookCity();
        click(BookCityTest.tab(main, 0).findViewById(R.id.rl_search));
        Activity search = next(main);
        assertTrue(search instanceof SearchActivity);
        // Waiting for a known hot title means the hot list has loaded before any test uses it.
        assertTrue(waitFor(() -> shownText(search.findViewById(R.id.recyclerView_hot), "长安月下") != null));
        return search;
    }

    /** The list row that holds the view. */
    static View row(View v) {
        // The view must sit inside a RecyclerView row; the loop climbs until its parent is the
        // list itself and returns that row.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_content)).setText(text);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String serverRack() {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/ocean/bookcases").openConnection();
            // The bearer token is the current visitor's, so the rack returned is the one the app
            // added to.
            c.setRequestProperty("Authorization", UserHelper.getBearerToken());
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            // IOException becomes an AssertionError, so callers, including those inside waitFor
            // lambdas, need not declare it.
            throw new AssertionError(e);
        }
    }
}
