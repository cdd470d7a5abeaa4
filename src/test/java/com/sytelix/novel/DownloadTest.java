/*
 * Drives offline download from the reader, the local-download list and the reading history under
 * Robolectric against the test server. The tests check chapter files under
 * Constant.BOOK_CACHE_PATH, the book row in the greenDAO session and the reader's progress text.
 * reader() opens a book through its detail page, or from an intent, and waits until the page
 * loader has finished. pages() reads the reader's private mPageLoader by reflection.
 * BookDetailTest uses these helpers as well. Each chapter file is named by its title, inside a
 * folder named by the book id.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.greendao.manager.DbManager;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.stubserver.StubServer;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.LocalDownlaodActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.ui.ReadRecordActivity;
import com.sytelix.novel.view.page.PageLoader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;

/** Offline download from the reader, the local downloads list and the reading history. */
public class DownloadTest extends AppTest {

    @Before
    public void freshVisitor() {
        newVisitor();
    }

    /** The reader opened from the book's detail page, its first chapter shown. */
    static ActivityController<ReadActivity> reader(int id) {
        BookDetailActivity detail = BookDetailTest.detail(id);
        click(detail.findViewById(R.id.tv_free_full_text));
        return reader(shadowOf(detail).getNextStartedActivity());
    }

    static ActivityController<ReadActivity> reader(Intent intent) {
        // setup() runs the activity through create, start and resume. The wait then holds until
        // the first chapter has been laid out into pages.
        ActivityController<ReadActivity> c = Robolectric.buildActivity(ReadActivity.class, intent).setup();
        assertTrue(waitFor(() -> pages(c.get()).getPageStatus() == PageLoader.STATUS_FINISH));
        return c;
    }

    static PageLoader pages(ReadActivity r) {
        // If the field is missing or unreadable, the test fails with an AssertionError instead of
        // going on.
        try {
            Field f = ReadActivity.class.getDeclaredField("mPageLoader");
            f.setAccessible(true);
            return (PageLoader) f.get(r);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the reader's download button and confirms the dialog, whole book or from here on. */
    private static void download(ReadActivity r, boolean wholeBook) {
        click(r.findViewById(R.id.tv_all_book_download));
        Dialog d = ShadowDialog.getLatestDialog();
        if (!wholeBook) {
            // Ticking cb_current limits the download to the current chapter and the ones after it.
            click(d.findViewById(R.id.cb_current));
        }
        click(d.findViewById(R.id.bt_confirm));
    }

    private static String progress(ReadActivity r) {
        return ((TextView) r.findViewById(R.id.tv_download_text)).getText().toString();
    }

    private static File chapter(int id, String title) {
        // For example, chapter(1002, "第三章 回信") is BOOK_CACHE_PATH + "1002/第三章 回信". An empty title
        // gives the book's folder.
        return new File(Constant.BOOK_CACHE_PATH + id + "/" + title);
    }

    private static BookDetailBean downloaded(long id) {
        // Loads the saved book row by id; it stays null until a download has stored the book.
        return DbManager.getDaoSession(RuntimeEnvironment.getApplication()).getBookDetailBeanDao().load(id);
    }

    private static MainActivity mineTab() {
        MainActivity main = start(MainActivity.class, null);
        // Tab 2 holds the local download and reading history entries, and its views may appear
        // only after a wait.
        main.setTab(2);
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_local_download) != null));
        return main;
    }

    private static String rowText(RecyclerView list, int id) {
        return BookDetailTest.rowText(list, 0, id);
    }

    @Test
    public void downloadWholeBookFromReader() {
        ActivityController<ReadActivity> c = reader(1002);
        // the reader fetches the next chapter too; the queue skips a chapter still downloading, and its count with it
        assertTrue(waitFor(() -> chapter(1002, "第二章 凌晨三点的来电").exists()));
        download(c.get(), true);
        assertTrue(waitFor(() -> chapter(1002, "第三章 回信").exists() && chapter(1002, "第一章 天台上的望远镜").exists()
                && chapter(1002, "第二章 凌晨三点的来电").exists() && new File(Constant.BOOK_CACHE_PATH + "1002/1002.cover").exists()));
        assertTrue(waitFor(() -> downloaded(1002) != null));
        // All three chapters of book 1002 are counted, including the one the reader had already
        // fetched.
        assertEquals(3, downloaded(1002).getAllProgress());
        // the bar counted the chapters off (two already on disk report at once, in either order) and hid itself after the last
        assertTrue(waitFor(() -> progress(c.get()).matches("\\([12]/3\\)\\.\\.\\.")
                && c.get().findViewById(R.id.rl_progress).getVisibility() == View.GONE));
        c.pause().stop().destroy();
    }

    @Test
    public void downloadFromCurrentChapterQueuesTheRestOnly() {
        ActivityController<ReadActivity> c = reader(1001);
        // Two taps move from chapter index 0 to index 2, the third of four chapters.
        click(c.get().findViewById(R.id.read_tv_next_chapter));
        click(c.get().findViewById(R.id.read_tv_next_chapter));
        assertTrue(waitFor(() -> pages(c.get()).getChapterPos() == 2 && pages(c.get()).getPageStatus() == PageLoader.STATUS_FINISH));
        download(c.get(), false);
        assertTrue(waitFor(() -> chapter(1001, "第四章 下山").exists() && downloaded(1001) != null));
        // From index 2 of four chapters, only indexes 2 and 3 are queued, so the total is 2.
        assertEquals(2, downloaded(1001).getAllProgress());
        assertTrue(waitFor(() -> progress(c.get()).equals("(1/2)...")));
        c.pause().stop().destroy();
    }

    @Test
    public void downloadFromCurrentChapterOfAReversedCatalogQueuesTheChaptersFromThereOn() {
        // Deletes the book's files left by earlier tests, so each file checked below was written
        // by this test.
        File dir = chapter(1001, "");
        for (File f : dir.exists() ? dir.listFiles() : new File[0]) {
            assertTrue(f.delete());
        }
        ActivityController<ReadActivity> c = reader(1001);
        // One tap moves to chapter index 1.
        click(c.get().findViewById(R.id.read_tv_next_chapter));
        // the reader fetches the chapter after this one too; the fourth is left to the download
        assertTrue(waitFor(() -> pages(c.get()).getPageStatus() == PageLoader.STATUS_FINISH
                && chapter(1001, "第三章 青灯照影").exists()));
        // Opens the catalog drawer and reverses its order before downloading from the current
        // chapter.
        click(c.get().findViewById(R.id.read_tv_category));
        click(c.get().findViewById(R.id.iv_catalog_reverse));
        ((DrawerLayout) c.get().findViewById(R.id.read_dl_slide)).closeDrawers();
        download(c.get(), false);
        assertTrue(waitFor(() -> chapter(1001, "第四章 下山").exists() && downloaded(1001) != null));
        // Even with the catalog reversed, the chapters from index 1 onward (1, 2 and 3) are
        // queued, which makes 3.
        assertEquals(3, downloaded(1001).getAllProgress());
        c.pause().stop().destroy();
    }

    @Test
    public void localDownloadsListTheBookWhichThenReadsWithTheServerStopped() throws Exception {
        // A server of this test's own on any free port. Urls.HOST is pointed at it, and the splash
        // is rerun so this book's requests go there. Stopping it afterwards shows that the book
        // then reads from disk alone.
        StubServer own = StubServer.start(0);
        Urls.HOST = own.base() + "/api/hosts";
        splash();
        ActivityController<ReadActivity> c = reader(12345);
        download(c.get(), true);
        assertTrue(waitFor(() -> downloaded(12345) != null && chapter(12345, "第三章 一碗阳春面").exists()
                && chapter(12345, "第二章 第一位客人").exists() && new File(Constant.BOOK_CACHE_PATH + "12345/12345.cover").exists()));
        c.pause().stop().destroy();
        own.stop();

        MainActivity main = mineTab();
        click(main.findViewById(R.id.rl_local_download));
        LocalDownlaodActivity local = (LocalDownlaodActivity) next(main);
        RecyclerView list = local.findViewById(R.id.recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("山海小食堂", rowText(list, R.id.tv_book_name));
        // All three chapters of the book are on disk.
        assertEquals("已缓存：3/3章节", rowText(list, R.id.tv_date));

        click(list.getChildAt(0));
        ActivityController<ReadActivity> offline = reader(shadowOf(local).getNextStartedActivity());
        // The offline reader builds its catalog from the stored book and shows the first chapter's
        // text.
        assertEquals("共3章", ((TextView) offline.get().findViewById(R.id.tv_book_chapters)).getText().toString());
        assertTrue(pages(offline.get()).getCurPage().getLineToString().contains("林小满在城里的大饭店掌了五年勺"));
        offline.pause().stop().destroy();
    }

    @Test
    public void readingHistoryListsTheBookReadThenOpensItAndAddsItToRack() throws Exception {
        // Reading the book once creates its history entry.
        reader(2050).pause().stop().destroy();

        MainActivity main = mineTab();
        click(main.findViewById(R.id.rl_read_record));
        ReadRecordActivity history = (ReadRecordActivity) next(main);
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("长安月下", rowText(list, R.id.tv_book_name));

        click(list.getChildAt(0).findViewById(R.id.tv_add_book_rack));
        String added = history.getString(R.string.added_book_rack);
        assertTrue(waitFor(() -> rowText(list, R.id.tv_add_book_rack).equals(added)));
        assertTrue(BookDetailTest.serverRack().contains("\"source_novel_id\":2050"));

        // Tapping a history row opens the reader directly with the book, skipping the detail page.
        click(list.getChildAt(0));
        Intent open = shadowOf(history).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getSerializableExtra("BOOKDETAILBEAN"));
        assertEquals(2050, ((BookDetailBean) open.getSerializableExtra("BOOKDETAILBEAN")).getId());
    }
}
