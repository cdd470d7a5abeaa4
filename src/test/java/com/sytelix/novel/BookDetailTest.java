/*
 * Drives the book detail screen and the screens it leads to under Robolectric, with a local HTTP
 * server answering the app. Each test makes its checks in several places: the views on screen, the
 * intents queued on the activity's shadow, the source and book repositories, and the rack the
 * server stores. detail(), rowText(), serverRack() and readerBook() are shared helpers that
 * DownloadTest also calls. Most tests follow a chain of steps (detail to source picker, catalog or
 * reader) and check what each step saved before taking the next one.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.ui.AuthorBookActivity;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.FeedBackActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.ui.SelectCatalogActivity;
import com.sytelix.novel.ui.SelectSourceActivity;
import com.sytelix.novel.util.AesUtil;
import com.sytelix.novel.widget.NavTitleBar;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Book detail, its sources and catalog, the author's books and sharing, against the stand-in server. */
public class BookDetailTest extends AppTest {

    /** A new visitor (empty rack), with the hosts and token fetched by the app's own splash. */
    @Before
    public void freshVisitor() {
        newVisitor();
    }

    /**
     * Starts the detail screen for a book id and blocks until the chapter list has at least one
     * row, so callers can read the header, sources and catalog without racing the network. The
     * test fails here if waitFor gives up first.
     */
    static BookDetailActivity detail(int id) {
        BookDetailActivity a = start(BookDetailActivity.class,
                BookDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), id));
        RecyclerView chapters = a.findViewById(R.id.recyclerView_chapters);
        assertTrue(waitFor(() -> chapters.getAdapter().getItemCount() > 0));
        return a;
    }

    /**
     * A list that was never drawn has no child views, so it is measured and laid out at 1080x4000
     * first. Then the text of view id inside the child at position row is read. A row that falls
     * outside that area has no child, and the lookup then fails with a null.
     */
    static String rowText(RecyclerView list, int row, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /** The rack the server holds for the app's current user. */
    static String serverRack() throws Exception {
        // Reads the rack straight from the server with the app's current bearer token. This lets a
        // test check what was saved remotely, not just what the screen claims. The raw body is
        // returned, so callers match fragments such as "source_novel_id":2050.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/ocean/bookcases").openConnection();
        c.setRequestProperty("Authorization", UserHelper.getBearerToken());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * Fails unless the intent targets ReadActivity, then returns the book passed under the
     * BOOKDETAILBEAN extra.
     */
    static BookDetailBean readerBook(Intent started) {
        assertEquals(ReadActivity.class.getName(), started.getComponent().getClassName());
        return (BookDetailBean) started.getSerializableExtra("BOOKDETAILBEAN");
    }

    @Test
    public void detailShowsBookSourcesCatalogAndRecommendationsThenOpensReader() {
        BookDetailActivity a = detail(1001);
        assertEquals("青灯问剑", text(a, R.id.tv_book_name));
        assertTrue(text(a, R.id.tv_book_author).startsWith("沈砚舟"));
        // Book 1001 is served with two sources, and the header shows that count.
        assertEquals("2", text(a, R.id.tv_source_size));
        assertEquals("第四章 下山", text(a, R.id.tv_new_chapter));
        RecyclerView chapters = a.findViewById(R.id.recyclerView_chapters);
        // Row 0 of the chapter list is a header holding the total, so the first chapter name sits
        // at row 1.
        assertEquals("共4章", rowText(chapters, 0, R.id.tv_book_chapters));
        assertEquals("第一章 山门雪夜", rowText(chapters, 1, R.id.tv_catalog));
        // Recommendations arrive by a separate request, so the test waits for them on their own.
        assertTrue(waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerView_look)).getAdapter().getItemCount() == 3));
        // the first source became the book's default
        assertEquals("qingshan", SourceRepository.getInstance().getSource(1001).getSite_name());

        click(a.findViewById(R.id.tv_free_full_text));
        assertEquals(1001, readerBook(shadowOf(a).getNextStartedActivity()).getId());
    }

    /** A book the server doesn't have: the error shows and the loading spinner goes. */
    @Test
    public void missingBookEndsItsLoading() {
        // detail() is not used here because a missing book never fills the catalog, so its wait
        // would fail.
        BookDetailActivity a = start(BookDetailActivity.class,
                BookDetailActivity.getLaunchIntent(RuntimeEnvironment.getApplication(), 4242));
        // The server's 404 reaches the user as a toast that carries the status code.
        assertTrue(waitFor(() -> "服务器错误（404）".equals(ShadowToast.getTextOfLatestToast())));
        android.view.ViewGroup content = a.findViewById(android.R.id.content);
        // Only the direct children of the content root are checked; a ProgressBar still shown
        // there means loading was never ended.
        for (int i = 0; i < content.getChildCount(); i++) {
            assertFalse(content.getChildAt(i) instanceof ProgressBar && content.getChildAt(i).isShown());
        }
    }

    @Test
    public void addToRackFromDetail() throws Exception {
        BookDetailActivity a = detail(2050);
        click(a.findViewById(R.id.tv_add_book_rack));
        // The label changes only once the server has accepted the book, and the next line checks
        // the server's own copy.
        assertTrue(waitFor(() -> text(a, R.id.tv_add_book_rack).equals("已加入书架")));
        assertTrue(serverRack().contains("\"source_novel_id\":2050"));
    }

    @Test
    public void chooseSourceFromDetailOpensReaderAndShowsTheChoice() {
        BookDetailActivity a = detail(1002);
        click(a.findViewById(R.id.rl_look_source));
        // peekNextStartedActivity leaves the intent queued so next(a) can still start the picker.
        // The saved copy is needed later to route the picker's result back to the detail screen.
        Intent toSelect = shadowOf(a).peekNextStartedActivity();
        SelectSourceActivity select = (SelectSourceActivity) next(a);
        RecyclerView list = select.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Row 0 marks the source in use; the other row shows a percentage of users who chose it.
        assertEquals("当前选择", rowText(list, 0, R.id.tv_select));
        assertTrue(rowText(list, 1, R.id.tv_select).endsWith("%用户选择"));

        // Tapping the other source saves it as the book's default, starts the reader and finishes
        // the picker, all in one tap.
        click(list.getChildAt(1));
        assertEquals("qingshan", SourceRepository.getInstance().getSource(1002).getSite_name());
        assertEquals(1002, readerBook(shadowOf(select).getNextStartedActivity()).getId());
        assertTrue(select.isFinishing());
        // Robolectric does not pass results back by itself, so the picker's result intent is
        // handed to the detail screen here. That is what updates its source label.
        shadowOf(a).receiveResult(toSelect, Activity.RESULT_OK, shadowOf(select).getResultIntent());
        assertEquals("当前源：qingshan", text(a, R.id.tv_now_source));
    }

    @Test
    public void pickChapterAfterChangingSourceOpensReaderThere() {
        BookDetailActivity a = detail(1001);
        // Seeds a reading record for book 1001 so that the later catalog choice has a record to
        // update.
        BookRepository.getInstance().saveBookRecord(new BookRecordBean("1001", "青灯问剑", "沈砚舟", 1L, null, false, "第一章 山门雪夜", 0, 0));
        click(a.findViewById(R.id.tv_free_full_text));
        BookDetailBean book = readerBook(shadowOf(a).getNextStartedActivity());

        // the reader's change-source path: source list, then the chapter list
        SelectSourceActivity select = start(SelectSourceActivity.class,
                SelectSourceActivity.getLaunchIntent(a, book, false));
        RecyclerView sources = select.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> sources.getAdapter().getItemCount() == 2));
        // Row 1 switches the book's default to the other source and goes on to that source's
        // chapter list.
        click(sources.getChildAt(1));
        assertEquals("yunlai", SourceRepository.getInstance().getSource(1001).getSite_name());
        SelectCatalogActivity catalog = (SelectCatalogActivity) next(select);
        RecyclerView list = catalog.findViewById(R.id.recyclerView);
        // yunlai has only three chapters of this book
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("第二章 旧剑无名", rowText(list, 1, R.id.tv_catalog));

        // Reversing the order puts the last of the three chapters at row 0 and leaves the second
        // chapter at row 1.
        click(catalog.findViewById(R.id.iv_catalog_reverse));
        assertEquals("第三章 青灯照影", rowText(list, 0, R.id.tv_catalog));
        // In the reversed list, row 1 is still the second chapter, so the record stores chapter
        // index 1 (zero-based) with that chapter's name.
        click(list.getChildAt(1));
        BookRecordBean record = BookRepository.getInstance().getBookRecord("1001");
        assertEquals(1, record.getChapter());
        assertEquals("第二章 旧剑无名", record.getChapterName());
        // The reader opened from the catalog must land on that same chapter index and show its
        // title on the first page.
        ActivityController<ReadActivity> reader = DownloadTest.reader(shadowOf(catalog).getNextStartedActivity());
        assertEquals(1, DownloadTest.pages(reader.get()).getChapterPos());
        assertTrue(DownloadTest.pages(reader.get()).getCurPage().getLineToString().contains("第二章 旧剑无名"));
        reader.pause().stop().destroy();
    }

    @Test
    public void authorsOtherBooksOpenAndAddToRack() throws Exception {
        BookDetailActivity a = detail(1002);
        click(a.findViewById(R.id.tv_author_more_book));
        AuthorBookActivity author = (AuthorBookActivity) next(a);
        RecyclerView list = author.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        String first = rowText(list, 0, R.id.tv_book_name);
        // The author's two books come back in no fixed order, so either one may be first.
        assertTrue(first.equals("星河旧梦") || first.equals("雾港来信"));

        // Adding row 1 to the rack turns its button label into the rack tab's text once the server
        // answers.
        click(list.getChildAt(1).findViewById(R.id.tv_add_book_rack));
        assertTrue(waitFor(() -> rowText(list, 1, R.id.tv_add_book_rack).equals(author.getString(R.string.tab_book_rack))));
        // Works out which id row 1 holds. If row 0 is 星河旧梦, then row 1 is book 999; otherwise row
        // 1 is 1002.
        int otherId = first.equals("星河旧梦") ? 999 : 1002;
        assertTrue(serverRack().contains("\"source_novel_id\":" + otherId));

        click(list.getChildAt(0));
        Intent opened = shadowOf(author).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), opened.getComponent().getClassName());
        // Tapping row 0 opens the detail screen for the book not just added. In the first case
        // above, that is 1002.
        assertEquals(otherId == 999 ? 1002 : 999, opened.getIntExtra("bookSourceId", 0));
    }

    @Test
    public void shareIconOpensTheSystemShareChooser() {
        BookDetailActivity a = detail(999);
        // The share action sits on the title bar's right-hand image.
        click(((NavTitleBar) a.findViewById(R.id.navTitleBar)).getTitleRightImage());
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual SEND intent in its EXTRA_INTENT extra.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertNotNull(send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void readerMenuOpensDetailFeedbackAndShare() {
        ActivityController<ReadActivity> c = DownloadTest.reader(2050);
        ReadActivity r = c.get();
        String[] items = {"tv_book_detail", "tv_book_feedback", "tv_share"};
        Intent[] opened = new Intent[3];
        // The more menu is opened again on each pass, because tapping an item dismisses it, as the
        // assertion below checks.
        for (int i = 0; i < 3; i++) {
            click(r.findViewById(R.id.read_iv_more));
            PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            // The menu items are looked up by resource name through the reader's resources.
            click(menu.getContentView().findViewById(r.getResources().getIdentifier(items[i], "id", r.getPackageName())));
            assertFalse(menu.isShowing());
            opened[i] = shadowOf(r).getNextStartedActivity();
        }
        assertEquals(BookDetailActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(2050, opened[0].getIntExtra("bookSourceId", 0));
        assertEquals(FeedBackActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals("book", opened[1].getStringExtra("TYPE"));
        // Feedback carries the chapter currently shown, which here is the book's first chapter.
        assertEquals("第一章 上元灯会", opened[1].getStringExtra("CHAPTER_NAME"));
        assertEquals(Intent.ACTION_CHOOSER, opened[2].getAction());
        c.pause().stop().destroy();
    }

    @Test
    public void catalogNamesDecryptAndOtherTextPassesThrough() {
        // a name as the stand-in server encrypts it, and text that is no ciphertext
        assertEquals("第一章 开张", AesUtil.decrypt("gD8D2XbECgQjFki3sXvL/WE4F0ytB+aYR7ngHurF0OA="));
        // Text that cannot be decrypted comes back unchanged, even a string made only of Base64
        // characters.
        assertEquals("第一章", AesUtil.decrypt("第一章"));
        assertEquals("YWJj", AesUtil.decrypt("YWJj"));
    }
}
