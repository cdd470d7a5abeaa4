/*
 * Robolectric tests drive ReadActivity end to end. Each reader is built from the intent a detail
 * page or picker started, or from an intent saved earlier. It is registered in READERS, set up and
 * made visible, then polled until its PageLoader reports STATUS_FINISH. Helpers read the loader
 * out of the activity by reflection and report the position as "chapter/page", so assertions
 * compare strings like "1/2". Touches go through tap, which idles the main looper so posted work
 * runs before the next assertion. The ReadSettingManager singleton is cleared before each test and
 * again after all readers close, so a text size set in one test never reaches another.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.utils.PreferencesHelper;
import com.google.android.gms.ads.AdView;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.Host;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.ui.SelectCatalogActivity;
import com.sytelix.novel.ui.SelectSourceActivity;
import com.sytelix.novel.util.FileUtils;
import com.sytelix.novel.util.ReadSettingManager;
import com.sytelix.novel.view.page.PageLoader;
import com.sytelix.novel.view.page.TxtPage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** The reader: opening a book, chapters on demand, turning, the catalog drawer, the record, leaving. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReaderTest extends AppTest {

    /**
     * Holds every controller that reopen builds, so closeAll can pause, stop and destroy each one
     * after a test. It is cleared there, so each test starts with it empty.
     */
    private static final List<ActivityController<ReadActivity>> READERS = new ArrayList<>();

    /** A new visitor with the hosts from the splash, and reader settings of a first run. */
    static void boot() {
        // Clearing the singleton by reflection makes the next getInstance build settings afresh,
        // which drops any text size an earlier test set.
        ReflectionHelpers.setStaticField(ReadSettingManager.class, "sInstance", null);
        newVisitor();
    }

    @Before
    public void fresh() {
        boot();
    }

    @After
    public void closeReaders() {
        closeAll();
    }

    static void closeAll() {
        // close skips readers that are already destroyed, so a reader the test closed itself is
        // not paused twice.
        for (ActivityController<ReadActivity> c : READERS) {
            close(c.get());
        }
        // Without the clear, controllers from earlier tests would be closed again and kept alive
        // across the whole class.
        READERS.clear();
        // The reset comes after the readers are paused, so any settings they write while closing
        // are discarded as well.
        ReflectionHelpers.setStaticField(ReadSettingManager.class, "sInstance", null);
    }

    /**
     * Opens the book from its detail page (免费全文), once the page has stored its source, and waits
     * until the reader's page shows text.
     */
    static ReadActivity open(int bookId) {
        BookDetailActivity d = BookDetailTest.detail(bookId);
        click(d.findViewById(R.id.tv_free_full_text));
        // getNextStartedActivity takes the intent off the detail page's queue, so each click
        // yields exactly one intent to build from.
        return reopen(shadowOf(d).getNextStartedActivity());
    }

    /** Starts a reader with the intent and waits until its page shows text. */
    static ReadActivity reopen(Intent intent) {
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, intent);
        // The controller is registered before setup, so a reader whose setup throws is still
        // visited by closeAll, where close swallows the RuntimeException.
        READERS.add(c);
        // visible() attaches the window so views get real sizes; tap and the page-width arithmetic
        // in the tests depend on getWidth and getHeight being non-zero.
        ReadActivity r = c.setup().visible().get();
        assertTrue(shown(r));
        return r;
    }

    /** Waits until the current chapter's text is on the page. */
    static boolean shown(ReadActivity r) {
        // Returns false on timeout rather than throwing, so callers wrap it in assertTrue.
        return waitFor(() -> loader(r).getPageStatus() == PageLoader.STATUS_FINISH);
    }

    static String page(ReadActivity r) {
        // The page text starts with the chapter title line ending in "\n", followed by paragraphs
        // indented with two ideographic spaces; tests match on such prefixes.
        return loader(r).getCurPage().getLineToString();
    }

    /** Pauses (which saves the record), stops and destroys the reader. */
    static void close(ReadActivity r) {
        for (ActivityController<ReadActivity> c : READERS) {
            if (c.get() == r && !r.isDestroyed()) {
                try {
                    // Going through pause is what makes the reader save its record; stop and
                    // destroy then release it in lifecycle order.
                    c.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a reader that failed to start
                }
            }
        }
    }

    static PageLoader loader(ReadActivity r) {
        return ReflectionHelpers.getField(r, "mPageLoader");
    }

    static String place(ReadActivity r) {
        // Both positions are zero-based, so the first page of the first chapter reads "0/0" and
        // the third page of the second chapter reads "1/2".
        return loader(r).getChapterPos() + "/" + loader(r).getPagePos();
    }

    static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Both events share down time t, and the up event is stamped 50 ms later, so the view sees
        // a short tap rather than a long press.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs whatever the touch posted, such as a page turn or the menu showing, before
        // the caller asserts.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static File cached(int bookId, String name) {
        // The path is BOOK_CACHE_PATH, then the book id, "/", then the name; with an empty name it
        // is the book's cache directory, which tests empty before opening.
        return new File(Constant.BOOK_CACHE_PATH + bookId + "/" + name);
    }

    @Test
    public void openingDownloadsTheCatalogAndMissingChaptersThenShowsTheTextAlsoOffline() throws Exception {
        File dir = cached(1002, "");
        // Emptying the cache forces the first open to download the catalog and chapter; assertTrue
        // fails the test if any file can't be removed.
        for (File f : dir.exists() ? dir.listFiles() : new File[0]) {
            assertTrue(f.delete());
        }
        ReadActivity r = open(1002);
        // Book 1002 lists three chapters, so the header reads "共3章" only once the catalog has been
        // loaded.
        assertEquals("共3章", text(r, R.id.tv_book_chapters));
        // The catalog is cached as "<id>.cl" and each chapter as a file named by its title.
        assertTrue(cached(1002, "1002.cl").isFile());
        assertTrue(cached(1002, "第一章 天台上的望远镜").isFile());
        assertTrue(page(r).startsWith("第一章 天台上的望远镜\n\u3000\u3000周屿搬进这栋老楼"));
        // the next chapter is fetched ahead
        assertTrue(waitFor(() -> cached(1002, "第二章 凌晨三点的来电").isFile()));

        // offline: the chapter host is unreachable, the cached catalog and text serve
        Host host = PreferencesHelper.getData(Host.class);
        // Every chapter host is rewritten and saved before the reopen, so a reader that fetched
        // instead of reading its cache would not show text.
        for (Host.ChapterBean c : host.getChapter()) {
            c.setHost("http://127.0.0.1:9/none");
        }
        PreferencesHelper.saveData(host);
        // Closing pauses the reader, which stores the record at "0/0"; the reopen must come back
        // there from cached data alone.
        close(r);
        ReadActivity again = reopen(r.getIntent());
        assertEquals("共3章", text(again, R.id.tv_book_chapters));
        assertEquals("0/0", place(again));
    }

    @Test
    public void touchesTurnPagesAcrossChaptersAndTheCentreOpensTheMenu() {
        // A text size of 30 is set before opening, so the first chapter spreads over more than one
        // page and turns within it can be seen.
        ReadSettingManager.getInstance().setTextSize(30);
        ReadActivity r = open(2050);
        View page = r.findViewById(R.id.read_pv_page);
        float w = page.getWidth();
        float h = page.getHeight();
        // A tap on the left edge of the very first page has nowhere to go, so the place stays
        // "0/0".
        tap(page, 5, h / 2);
        assertEquals("0/0", place(r));
        tap(page, w - 5, h / 2);
        assertEquals("0/1", place(r));
        tap(page, 5, h / 2);
        assertEquals("0/0", place(r));
        // Taps at the bottom-right corner turn forward until the chapter changes; the number of
        // taps depends on how many pages the first chapter takes.
        while (loader(r).getChapterPos() == 0) {
            tap(page, w - 5, h - 5);
        }
        assertEquals("1/0", place(r));
        assertTrue(shown(r));
        assertTrue(page(r).startsWith("第二章 药铺"));
        // as the frames run the turn to its end, an ad page shows through the ads stand-in; a touch only leaves it
        assertTrue(waitFor(() -> {
            // Each poll calls computeScroll to run the page-turn animation one step; once it ends,
            // an AdView becomes the page view's first child.
            page.computeScroll();
            return ((ViewGroup) page).getChildAt(0) instanceof AdView;
        }));
        // The first touch only removes the ad page (no child is left) and does not turn, so the
        // place stays "1/0".
        tap(page, 5, 5);
        assertEquals(0, ((ViewGroup) page).getChildCount());
        assertEquals("1/0", place(r));
        // Turning back from the first page of chapter 1 lands on the last page of chapter 0, whose
        // index equals the seek bar's max (page count minus one).
        tap(page, 5, 5);
        assertEquals(0, loader(r).getChapterPos());
        assertEquals(loader(r).getPagePos(), ((SeekBar) r.findViewById(R.id.read_sb_chapter_progress)).getMax());

        View menu = r.findViewById(R.id.read_abl_top_menu);
        tap(page, w / 2, h / 2);
        assertEquals(View.VISIBLE, menu.getVisibility());
        // with the menu open a tap only closes it
        String at = place(r);
        // With the menu showing, even a right-edge tap only hides it, which the unchanged place
        // confirms.
        tap(page, w - 5, h / 2);
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals(at, place(r));
    }

    @Test
    public void catalogDrawerJumpsToChaptersAndTheSeekBarToPages() {
        ReadSettingManager.getInstance().setTextSize(30);
        ReadActivity r = open(1001);
        ListView list = r.findViewById(R.id.read_iv_category);
        click(r.findViewById(R.id.read_tv_category));
        DrawerLayout drawer = r.findViewById(R.id.read_dl_slide);
        View decor = r.getWindow().getDecorView();
        // A frame the size of the decor view; drawing into it each poll drives the drawer's slide
        // animation, so isDrawerOpen becomes true.
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(decor.getWidth(), decor.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888);
        // the drawer slides in as frames are drawn
        assertTrue(waitFor(() -> {
            decor.draw(new android.graphics.Canvas(frame));
            return drawer.isDrawerOpen(Gravity.LEFT);
        }));
        // Book 1001 has four chapters, so the drawer lists four rows.
        assertEquals(4, list.getAdapter().getCount());
        // Row 2 is the third chapter, so the reader jumps to "2/0".
        list.performItemClick(null, 2, 2);
        assertTrue(shown(r));
        assertEquals("2/0", place(r));
        assertTrue(page(r).startsWith("第三章 青灯照影"));

        // reversed, the top row is the last chapter
        click(r.findViewById(R.id.iv_catalog_reverse));
        list.performItemClick(null, 0, 0);
        assertEquals(3, loader(r).getChapterPos());
        // The previous and next chapter buttons each move one chapter and open it at page 0.
        click(r.findViewById(R.id.read_tv_pre_chapter));
        assertEquals("2/0", place(r));
        click(r.findViewById(R.id.read_tv_next_chapter));
        assertEquals("3/0", place(r));

        assertTrue(shown(r));
        SeekBar seek = r.findViewById(R.id.read_sb_chapter_progress);
        // At least three pages are needed for progress 2 to be a valid page index.
        assertTrue(seek.getMax() >= 2);
        seek.setProgress(2);
        // setProgress alone does not move the reader; the jump happens on stop-tracking, which is
        // why the listener is called by hand.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        assertEquals("3/2", place(r));
    }

    @Test
    public void recordIsSavedOnPauseRestoredOnOpenAndThePickedChapterOpensAtItsStart() {
        ReadSettingManager.getInstance().setTextSize(30);
        ReadActivity r = open(1001);
        // Chapter index 1 is the second chapter; the wait lets it load before skipToPage, so page
        // 2 exists.
        loader(r).skipToChapter(1);
        assertTrue(shown(r));
        loader(r).skipToPage(2);
        close(r);
        // Records are keyed by the book id as a string.
        BookRecordBean record = BookRepository.getInstance().getBookRecord("1001");
        assertEquals(1, record.getChapter());
        assertEquals(2, record.getPagePos());
        assertEquals("第二章 旧剑无名", record.getChapterName());
        ReadActivity again = reopen(r.getIntent());
        assertEquals("1/2", place(again));

        // the chapter picker (换源 → a source → the catalog) marks the current chapter and opens another
        SelectCatalogActivity catalog = catalog(again, 2, 4);
        RecyclerView chapters = catalog.findViewById(R.id.recyclerView);
        // The picker's currentPosition is 1, matching the chapter the reader was on.
        assertEquals(1, (int) ReflectionHelpers.getField(chapters.getAdapter(), "currentPosition"));
        // Row 3 is the fourth chapter; picking it finishes the old reader and starts a new one.
        click(chapters.getChildAt(3));
        assertTrue(again.isFinishing());
        ReadActivity picked = reopen(shadowOf(catalog).getNextStartedActivity());
        // The picked chapter opens at page 0 even though the saved record holds page 2.
        assertEquals("3/0", place(picked));
    }

    /** 换源 → the first of the book's sources → its catalog, laid out once it lists its chapters. */
    private static SelectCatalogActivity catalog(ReadActivity r, int sourceCount, int chapterCount) {
        click(r.findViewById(R.id.tv_change_source));
        SelectSourceActivity select = (SelectSourceActivity) next(r);
        RecyclerView sources = select.findViewById(R.id.recyclerView);
        // The source list loads asynchronously, so the helper waits for the expected count before
        // laying it out.
        assertTrue(waitFor(() -> sources.getAdapter().getItemCount() == sourceCount));
        // measure(0, 0) passes UNSPECIFIED specs, and a fixed 1080 by 4000 layout makes the
        // RecyclerView bind rows; without it getChildAt returns null.
        sources.measure(0, 0);
        sources.layout(0, 0, 1080, 4000);
        click(sources.getChildAt(0));
        // next takes the activity the source row started, which here is the chapter picker.
        SelectCatalogActivity catalog = (SelectCatalogActivity) next(select);
        RecyclerView chapters = catalog.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> chapters.getAdapter().getItemCount() == chapterCount));
        chapters.measure(0, 0);
        chapters.layout(0, 0, 1080, 4000);
        return catalog;
    }

    /**
     * The reader of a book opened while its chapter host can't be reached and nothing of it is
     * cached: it has no catalog and saves no record.
     */
    private static ReadActivity withoutCatalog(int id) {
        File dir = cached(id, "");
        // Clearing the cache leaves nothing to fall back on once the hosts are unreachable.
        for (File f : dir.exists() ? dir.listFiles() : new File[0]) {
            assertTrue(f.delete());
        }
        BookDetailActivity d = BookDetailTest.detail(id);
        Host host = PreferencesHelper.getData(Host.class);
        List<String> hosts = new ArrayList<>();
        // The original hosts are kept in order, so each can be put back at the same index
        // afterwards.
        for (Host.ChapterBean c : host.getChapter()) {
            hosts.add(c.getHost());
            c.setHost("http://127.0.0.1:9/none");
        }
        PreferencesHelper.saveData(host);
        click(d.findViewById(R.id.tv_free_full_text));
        // next is used instead of reopen because this reader never shows text, so reopen's
        // assertion would fail; it also means READERS does not hold it.
        ReadActivity r = (ReadActivity) next(d);
        // The hosts are restored only after the reader has started, so its own load fails while
        // later screens such as the source and chapter pickers still reach the server.
        for (int i = 0; i < hosts.size(); i++) {
            host.getChapter().get(i).setHost(hosts.get(i));
        }
        PreferencesHelper.saveData(host);
        assertEquals(0, ((ListView) r.findViewById(R.id.read_iv_category)).getAdapter().getCount());
        return r;
    }

    @Test
    public void aChapterPickedForABookWithNoRecordYetOpensTheReaderThere() {
        // Book 999 has one source with three chapters; row 2 is the third chapter.
        SelectCatalogActivity catalog = catalog(withoutCatalog(999), 1, 3);
        click(((RecyclerView) catalog.findViewById(R.id.recyclerView)).getChildAt(2));
        ReadActivity picked = reopen(shadowOf(catalog).getNextStartedActivity());
        // Without any record, the picked chapter still decides where the reader opens, at "2/0".
        assertEquals("2/0", place(picked));
    }

    @Test
    public void pagesFitTheAreaHoldTheWholeChapterInOrderAndKeepThePlaceOnRelayout() {
        ReadSettingManager.getInstance().setTextSize(30);
        ReadActivity r = open(12345);
        PageLoader l = loader(r);
        // The loader's visible area, paint and sizes are read so the test can replay the layout on
        // its own.
        int height = ReflectionHelpers.getField(l, "mVisibleHeight");
        int width = ReflectionHelpers.getField(l, "mVisibleWidth");
        android.text.TextPaint paint = ReflectionHelpers.getField(l, "mTextPaint");
        int size = ReflectionHelpers.getField(l, "mTextSize");
        int titleSize = ReflectionHelpers.getField(l, "mTitleSize");
        StringBuilder all = new StringBuilder();
        // The seek bar's max is the last page index, so the page count is max plus one.
        int pages = ((SeekBar) r.findViewById(R.id.read_sb_chapter_progress)).getMax() + 1;
        assertTrue(pages > 2);
        for (int i = 0; i < pages; i++) {
            l.skipToPage(i);
            TxtPage p = l.getCurPage();
            List<String> lines = ReflectionHelpers.getField(p, "lines");
            int titleLines = ReflectionHelpers.getField(p, "titleLines");
            float y = 0;
            for (int j = 0; j < lines.size(); j++) {
                // The first titleLines lines of a page are title lines and use titleSize; the rest
                // use the body size.
                boolean title = j < titleLines;
                boolean end = lines.get(j).endsWith("\n");
                // Each line first adds its own text height, and the bottom of that text must fit
                // within the visible height.
                y += title ? titleSize : size;
                assertTrue("page " + i + " line " + j, y <= height);
                // The gap after a line is a full size when the line ends a paragraph ("\n") and
                // half otherwise. With size 30, a body line inside a paragraph adds 30 then 15, so
                // the next line starts 45 lower.
                y += title ? (end ? titleSize : titleSize / 2) : (end ? size : size / 2);
                if (!title) {
                    // Body lines are trimmed before measuring, so leading ideographic indents and
                    // the trailing newline do not count against the width.
                    assertTrue(paint.measureText(lines.get(j).trim()) <= width);
                }
            }
            all.append(p.getLineToString());
        }
        String file = FileUtils.file2String(cached(12345, "第一章 开张"));
        // Joining every page, and ignoring newlines and ideographic spaces, must give back the
        // title plus the cached chapter file, so no text is lost, repeated or reordered across
        // pages.
        assertEquals(("第一章 开张" + file).replace("\n", ""), all.toString().replace("\n", "").replace("\u3000", ""));

        // a new text size lays the chapter out again on the page that holds the same place
        l.skipToPage(2);
        // start is the chapter offset where page 2 begins; it is recorded before relayout.
        int start = ReflectionHelpers.getField(l.getCurPage(), "start");
        l.setTextSize(20);
        TxtPage now = l.getCurPage();
        // The new page's range of characters must contain the old start offset.
        assertTrue((int) ReflectionHelpers.getField(now, "start") <= start);
        assertTrue(start < (int) ReflectionHelpers.getField(now, "start") + now.getLineToString().replace("\n", "").length());
        // Smaller text fits more on each page, so the same place falls on an earlier page.
        assertTrue(l.getPagePos() < 2);
    }

    /** The feedback the reader's menu (更多 → 反馈) starts. */
    private static Intent feedback(ReadActivity r) {
        click(r.findViewById(R.id.read_iv_more));
        // The more button shows a popup; the latest popup window's content holds the feedback
        // item, and its click starts an activity on the reader.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_book_feedback).performClick();
        return shadowOf(r).getNextStartedActivity();
    }

    @Test
    public void theOriginLinkAndFeedbackNameTheChapterReadWhenTheCatalogIsReversedOrEmpty() {
        ReadActivity r = open(1001);
        click(r.findViewById(R.id.read_tv_category));
        click(r.findViewById(R.id.iv_catalog_reverse));
        ((DrawerLayout) r.findViewById(R.id.read_dl_slide)).closeDrawers();
        View page = r.findViewById(R.id.read_pv_page);
        // The centre tap opens the menu that holds the origin link.
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        click(r.findViewById(R.id.ll_origin));
        // Even with the catalog reversed, the link names the chapter being read, the first one,
        // rather than the top row.
        assertTrue(shadowOf(r).getNextStartedActivity().getDataString().endsWith("/1001/1.html"));
        Intent sent = feedback(r);
        assertEquals("第一章 山门雪夜", sent.getStringExtra("CHAPTER_NAME"));
        assertEquals("/1001/1.txt", sent.getStringExtra("CHAPTER_URL"));

        // no catalog: the chapter host is unreachable and none is cached
        sent = feedback(withoutCatalog(3001));
        // With no catalog, feedback is sent with TYPE "book" and an empty chapter name.
        assertEquals("book", sent.getStringExtra("TYPE"));
        assertEquals("", sent.getStringExtra("CHAPTER_NAME"));
    }

    @Test
    public void theOriginLinkOpensTheChaptersPageAndLeavingOffersToAddTheBookToTheRack() throws Exception {
        ReadActivity r = open(3001);
        View page = r.findViewById(R.id.read_pv_page);
        tap(page, page.getWidth() / 2f, page.getHeight() / 2f);
        // The menu shows the origin site, which here contains "qingshan".
        assertTrue(text(r, R.id.tv_origin).contains("qingshan"));
        click(r.findViewById(R.id.ll_origin));
        Intent view = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The test fetches the origin URL itself to check that it serves the page for the chapter
        // being read.
        String html = new String(new URL(view.getDataString()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("第一章 末班车"));

        // Back does not finish a reader whose book is off the rack; it shows a dialog asking to
        // add the book first.
        r.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(r.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(waitFor(r::isFinishing));
        // Confirming adds book 3001 to the server-side rack before the reader finishes.
        assertTrue(BookDetailTest.serverRack().contains("\"source_novel_id\":3001"));
    }
}
