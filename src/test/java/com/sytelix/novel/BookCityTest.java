/*
 * Drives the main screen's book city tab under Robolectric against the stub server that AppTest
 * sets up, checking the rows, banners, category lists and leaderboards it shows. Nearly every test
 * starts from bookCity, which opens MainActivity on tab 1 and waits for the recommend page. From
 * there, tab, page and list find page fragments by their "SELECT_POSITION" argument, searching
 * child fragment managers too. Screens opened by a click are started with next, and assertDetail
 * takes the next started intent. Both take started intents in order, so each must follow the click
 * it checks. Titles, counts and ids are what the stub server serves.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.sytelix.novel.adapter.ClassifyChildTabAdapter;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.fragment.BookCityTabFragment;
import com.sytelix.novel.fragment.ClassifyChildTabFragment;
import com.sytelix.novel.fragment.LeaderboardTabFragment;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.ClassifyActivity;
import com.sytelix.novel.ui.ClassifyChildsActivity;
import com.sytelix.novel.ui.LeaderboardActivity;
import com.sytelix.novel.view.BannerView;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Book city tab: template rows, categories, category book lists and leaderboards. */
public class BookCityTest extends AppTest {

    @Test
    public void recommendAndMaleTabsShowTheirRowsAndOpenABook() {
        MainActivity main = bookCity();
        View recommend = tab(main, 0);
        // Looks for the "排行" entry, which the leaderboard test also clicks on this page.
        assertNotNull(shownText(recommend, "排行"));
        // click climbs from the title's TextView to the row that has the click listener.
        click(shownText(recommend, "星河旧梦"));
        assertDetail(main, 1002);

        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The male page may not exist yet; shownText on a null root returns null, so the wait
        // covers both the page being created and its rows arriving.
        assertTrue(waitFor(() -> shownText(tab(main, 1), "男生热读") != null));
        click(shownText(tab(main, 1), "山海小食堂"));
        assertDetail(main, 12345);
    }

    /** The 1+4 card bound again (a refresh of the rows, or scrolling back) keeps its header, four books and spacing. */
    @Test
    public void oneAddFourCardBoundAgainKeepsItsBooks() {
        MainActivity main = bookCity();
        RecyclerView rows = tab(main, 0).findViewById(R.id.recyclerView);
        // Each pass rebinds every row and lays the list out at its current size at once, so the
        // card is bound a second and third time, not just on a later layout pass.
        for (int i = 0; i < 2; i++) {
            rows.getAdapter().notifyDataSetChanged();
            rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(rows.getHeight(), View.MeasureSpec.EXACTLY));
            rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
        }
        // The card's own list is found through the header text's grandparent, the card's view.
        RecyclerView card = ((View) shownText(rows, "主编力荐").getParent().getParent()).findViewById(R.id.recyclerView);
        // The card's header plus its four books.
        assertEquals(5, card.getAdapter().getItemCount());
        assertNotNull(shownText(card, "青灯问剑"));
        assertNotNull(shownText(card, "长安月下"));
        // Exactly one decoration shows that rebinding does not add another one each time.
        assertEquals(1, card.getItemDecorationCount());
    }

    /** Paging through banners keeps only the pages near the current one; banners reloaded empty stop the paging. */
    @Test
    public void bannerPagesComeAndGoAndAnEmptyReloadStopsThem() {
        MainActivity main = bookCity();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(waitFor(() -> tab(main, 1) != null && shownText(tab(main, 1), "男生热读") != null));
        ViewPager banner = tab(main, 1).findViewById(R.id.vp_banner);
        // Jumps without animation through pages 1 to 8; the pager should then keep only the
        // current page and its neighbours.
        for (int i = 1; i <= 8; i++) {
            banner.setCurrentItem(i, false);
        }
        assertTrue(banner.getChildCount() <= 3);

        ((BannerView<?>) tab(main, 1).findViewById(R.id.bannerview)).setData(new ArrayList<>());
        // the auto-scroll that was pending runs now
        long end = System.currentTimeMillis() + 1500;
        // The wait's result is ignored: it only runs the looper for at least 1.5 s so the pending
        // auto-scroll runs, and the next line asserts.
        waitFor(() -> System.currentTimeMillis() > end && banner.getChildCount() == 0);
        assertEquals(0, banner.getChildCount());
    }

    /** A pull to refresh empties the list at once, so a scroll before the reply binds no missing row. */
    @Test
    public void categoryAndLeaderboardListsRefreshWhileScrolled() {
        MainActivity main = bookCity();
        click(shownText(tab(main, 0), "热门"));
        // The category screen is started only after a reply, so the test waits for a started
        // intent before taking it with next.
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity books = next(main);
        RecyclerView hot = list(books, ClassifyChildTabFragment.class, 0);
        click(shownText(root(books), "都市"));
        assertTrue(waitFor(() -> hot.getAdapter().getItemCount() >= 3));
        // Four rows in all pages of 都市's hot list; the leaderboard below has five.
        refreshAndScroll(hot, 4);

        click(shownText(tab(main, 0), "排行"));
        Activity board = next(main);
        refreshAndScroll(list(board, LeaderboardTabFragment.class, 0), 5);
    }

    /**
     * Loads every page of the list, goes back to its top, pulls it to refresh and scrolls it down
     * before the reply comes, then waits for the reply.
     */
    private static void refreshAndScroll(RecyclerView list, int rows) {
        // Each poll scrolls to the bottom, which asks for the next page, until every page is
        // loaded; the wait fails after 30 s if the count never reaches rows.
        assertTrue(waitFor(() -> {
            list.scrollBy(0, 100_000);
            return list.getAdapter().getItemCount() == rows;
        }));
        list.scrollBy(0, -100_000);
        // The list must be taller than the screen, or the scroll after the refresh would move
        // nothing.
        assertTrue(list.canScrollVertically(1));
        ((PtrAutoLoadMoreLayout<?>) list.getParent()).setRefreshing();
        list.scrollBy(0, 100_000);
        // The refresh reply brings back only the first page: three rows.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
    }

    @Test
    public void categoryBrowserOpensTheBooksOfACategory() {
        MainActivity main = bookCity();
        click(shownText(tab(main, 0), "分类"));
        Activity classify = next(main);
        assertTrue(classify instanceof ClassifyActivity);
        assertTrue(waitFor(() -> shownText(root(classify), "玄幻") != null));
        // The count label shown on a category.
        assertNotNull(shownText(root(classify), "4部"));
        // Switches to the female group, whose categories load on their own.
        click(shownText(root(classify), "女生"));
        assertTrue(waitFor(() -> shownText(root(classify), "古代言情") != null));
        click(shownText(root(classify), "古代言情"));
        Activity books = next(classify);
        assertTrue(books instanceof ClassifyChildsActivity);
        assertTrue(waitFor(() -> shownText(root(books), "长安月下") != null));
        click(shownText(root(books), "长安月下"));
        assertDetail(books, 2050);
    }

    /** A category whose finished list is empty empties the tab, and the first category fills it again. */
    @Test
    public void finishedTabFollowsTheChosenCategoryEvenWhenItHasNone() {
        MainActivity main = bookCity();
        click(shownText(tab(main, 0), "分类"));
        Activity classify = next(main);
        assertTrue(waitFor(() -> shownText(root(classify), "都市") != null));
        click(shownText(root(classify), "都市"));
        Activity books = next(classify);
        ((ViewPager) books.findViewById(R.id.viewpager)).setCurrentItem(2);
        RecyclerView finished = list(books, ClassifyChildTabFragment.class, 2);
        assertTrue(waitFor(() -> finished.getAdapter().getItemCount() > 0));
        click(shownText(root(books), "玄幻"));
        // 玄幻 has no finished books, so the tab must empty rather than keep 都市's rows.
        assertTrue(waitFor(() -> finished.getAdapter().getItemCount() == 0));
        click(shownText(root(books), "都市"));
        assertTrue(waitFor(() -> finished.getAdapter().getItemCount() > 0));
    }

    /** A tab made after the choice, and a tab two away when it was made, both show the chosen category's books. */
    @Test
    public void everyCategoryTabFollowsTheChoiceMadeOnAnotherTab() {
        MainActivity main = bookCity();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        assertTrue(waitFor(() -> tab(main, 1) != null && shownText(tab(main, 1), "完结") != null));
        // The male tab's 完结 icon opens the category screen, here with its finished tab current.
        click(shownText(tab(main, 1), "完结"));
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity books = next(main);
        ViewPager pager = books.findViewById(R.id.viewpager);
        assertTrue(waitFor(() -> shownText(root(books), "都市") != null));
        click(shownText(root(books), "都市"));
        // The hot tab is two away from the finished tab, where the choice was made.
        pager.setCurrentItem(0);
        RecyclerView hot = list(books, ClassifyChildTabFragment.class, 0);
        assertTrue(waitFor(() -> shownText(hot, "山海小食堂") != null));
        // A 都市 hot list must not show a book of the other category.
        assertEquals(null, shownText(hot, "青灯问剑"));

        pager.setCurrentItem(2);
        // The choice is made on tab 2 again; the hot tab then shows 现代言情's book.
        click(shownText(root(books), "现代言情"));
        pager.setCurrentItem(0);
        assertTrue(waitFor(() -> shownText(hot, "雾港来信") != null));
        click(shownText(hot, "雾港来信"));
        assertDetail(books, 999);
    }

    @Test
    public void hotIconListsACategoryPagedToItsLastPage() {
        MainActivity main = bookCity();
        click(shownText(tab(main, 0), "热门"));
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity books = next(main);
        assertTrue(books instanceof ClassifyChildsActivity);
        RecyclerView hot = list(books, ClassifyChildTabFragment.class, 0);
        // Before a category is picked the list holds one row.
        assertTrue(waitFor(() -> hot.getAdapter().getItemCount() == 1));
        click(shownText(root(books), "都市"));
        assertTrue(waitFor(() -> hot.getAdapter().getItemCount() >= 3));
        scrollToEnd(hot);
        assertTrue(waitFor(() -> hot.getAdapter().getItemCount() > 3));
        // the second page is the last: a further swipe asks for nothing more
        scrollToEnd(hot);
        // Page two added one row, and the swipe at the last page added none.
        assertEquals(4, hot.getAdapter().getItemCount());
        assertEquals("旧城修表匠", ((ClassifyChildTabAdapter) hot.getAdapter()).getData().get(3).getTitle());
    }

    @Test
    public void femaleTabBannerAndFinishedIconOpenTheirPages() {
        MainActivity main = bookCity();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        assertTrue(waitFor(() -> tab(main, 2) != null && shownText(tab(main, 2), "女生热读") != null));
        // Clicks the first banner page, which opens the female banner's book.
        click(((ViewPager) tab(main, 2).findViewById(R.id.vp_banner)).getChildAt(0));
        assertDetail(main, 2050);

        // the female tab's "finished" icon opens the second group's first category on its 完结 tab
        click(shownText(tab(main, 2), "完结"));
        assertTrue(waitFor(() -> shadowOf(main).peekNextStartedActivity() != null));
        Activity books = next(main);
        assertTrue(books instanceof ClassifyChildsActivity);
        // The screen opens on its third tab, 完结.
        assertEquals(2, ((ViewPager) books.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView finished = list(books, ClassifyChildTabFragment.class, 2);
        assertTrue(waitFor(() -> shownText(finished, "长安月下") != null));
    }

    /** On a tall screen the first page is too short to scroll: the next pages load by themselves. */
    @Test
    @Config(qualifiers = "w360dp-h1400dp")
    public void leaderboardPagesToItsLastPageAndSwitchesBoard() {
        MainActivity main = bookCity();
        click(shownText(tab(main, 0), "排行"));
        Activity board = next(main);
        assertTrue(board instanceof LeaderboardActivity);
        RecyclerView weekly = list(board, LeaderboardTabFragment.class, 0);
        // Five rows arrive with no scroll, from the pages that load by themselves.
        assertTrue(waitFor(() -> weekly.getAdapter().getItemCount() == 5));
        scrollToEnd(weekly);
        // Five is every page; a swipe past the last asks for no more.
        assertEquals(5, weekly.getAdapter().getItemCount());
        click(shownText(root(board), "新书榜"));
        assertTrue(waitFor(() -> weekly.getAdapter().getItemCount() == 2 && shownText(weekly, "雾港来信") != null));
    }

    @Test
    public void unreachableServerShowsRetryThatReloads() {
        // Port 1 refuses the connection, so the hosts request fails.
        Urls.HOST = "http://127.0.0.1:1/api/hosts";
        MainActivity main = start(MainActivity.class, null);
        main.setTab(1);
        assertTrue(waitFor(() -> tab(main, 0) != null
                && tab(main, 0).findViewById(R.id.ll_book_rack_empty).getVisibility() == View.VISIBLE));
        // While the retry view shows, the search bar stays hidden.
        assertEquals(View.GONE, tab(main, 0).findViewById(R.id.rl_search).getVisibility());
        // Points back at the stub server before the retry; pointAtServer sets it again for the
        // next test anyway.
        Urls.HOST = server.base() + "/api/hosts";
        // The empty view itself is the retry button.
        click(tab(main, 0).findViewById(R.id.ll_book_rack_empty));
        assertTrue(waitFor(() -> shownText(tab(main, 0), "主编力荐") != null));
        assertEquals(View.GONE, tab(main, 0).findViewById(R.id.ll_book_rack_empty).getVisibility());
        assertEquals(View.VISIBLE, tab(main, 0).findViewById(R.id.rl_search).getVisibility());
    }

    /** The main screen on its book city tab, the recommend page loaded. */
    static MainActivity bookCity() {
        MainActivity main = start(MainActivity.class, null);
        main.setTab(1);
        // "主编力荐" is the header of the recommend page's 1+4 card, so its rows are bound.
        assertTrue(waitFor(() -> tab(main, 0) != null && shownText(tab(main, 0), "主编力荐") != null));
        return main;
    }

    /** The view of the book city page at the position (0 recommend, 1 male, 2 female). */
    static View tab(FragmentActivity a, int position) {
        // Null until the pager has made the fragment, or once it has dropped it.
        Fragment f = page(a, BookCityTabFragment.class, position);
        return f == null ? null : f.getView();
    }

    /** The page fragment of the type at the position, in the activity or in one of its fragments. */
    static Fragment page(FragmentActivity a, Class<? extends Fragment> type, int position) {
        // A copy, because child fragments are appended while it is walked: a breadth-first search
        // over nested fragment managers.
        List<Fragment> all = new ArrayList<>(a.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            // A fragment of the wanted type must carry arguments, or getArguments is null here.
            if (type.isInstance(f) && f.getArguments().getInt("SELECT_POSITION") == position) {
                return f;
            }
            // Only an added fragment's child manager is searched.
            if (f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The book list of a category or leaderboard tab page. */
    static RecyclerView list(Activity a, Class<? extends Fragment> type, int position) {
        assertTrue(waitFor(() -> page((FragmentActivity) a, type, position) != null));
        // Looks the page up again, as the wait's lookup is not kept.
        return page((FragmentActivity) a, type, position).getView().findViewById(R.id.recyclerView_result);
    }

    /** Scrolls the list down as far as it goes, as a swipe would, and lets the looper run. */
    static void scrollToEnd(RecyclerView list) {
        // 100,000 px reaches any list's end; the looper then runs for at least 500 ms so a
        // load-more request can be sent and answered.
        list.scrollBy(0, 100_000);
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    static View root(Activity a) {
        // The decor view covers the whole window, tabs and toolbar as well as the pages.
        return a.getWindow().getDecorView();
    }

    static void assertDetail(Activity from, int bookId) {
        // Takes the intent from the queue, so a second check needs another started activity.
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // 0 when the extra is missing, which no expected id equals.
        assertEquals(bookId, detail.getIntExtra("bookSourceId", 0));
    }
}
