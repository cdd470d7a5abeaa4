/*
 * Robolectric tests of the book rack on the main screen, driven through its views and checked
 * against the server's bookcase API. Before each test a random ANDROID_ID is written, and the
 * tests rely on that for an empty rack. startMain runs the splash, then MainActivity. Server state
 * is seeded with call, addBooks and addFolder using the app's current bearer token, and pull runs
 * the refresh listener directly. Row menus, the top popup and the name dialogs are driven by
 * clicks on the latest dialog or popup, while title and order read the row titles in display
 * order.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.corelibs.utils.PreferencesHelper;
import com.sytelix.novel.bean.BookRecordBean;
import com.sytelix.novel.bean.response.BookDetailBean;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.local.BookRepository;
import com.sytelix.novel.local.SourceRepository;
import com.sytelix.novel.ui.EditBookRackActivity;
import com.sytelix.novel.ui.FolderListActivity;
import com.sytelix.novel.ui.NoticeListActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.ui.StartActivity;
import com.sytelix.novel.ui.WebViewActivity;
import com.sytelix.novel.widget.TextSwitchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.UUID;

/** The book rack (tab 0), its dialogs, folders and batch edit, against the stand-in server. */
@Config(qualifiers = "w400dp-h1600dp")
public class RackTest extends AppTest {
    /**
     * Set by startMain; the offline test replaces it with a second start of the main screen.
     */
    private MainActivity main;

    @Before
    public void freshVisitor() {
        // A new device id makes a new visitor, so each test starts with an empty rack on the server.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, UUID.randomUUID().toString());
    }

    // ------------------------------------------------------------------ helpers

    /** Opens the main screen on the rack and waits until the rack has loaded (empty for a new visitor). */
    private void startMain() {
        // the splash fetches the hosts and the visitor token first, as at every start of the app
        StartActivity splash = start(StartActivity.class, null);
        // The rack screen is started by the test itself, only after the splash is finishing,
        // rather than from the splash's own intent.
        assertTrue(waitFor(splash::isFinishing));
        main = start(MainActivity.class, null);
        // The empty-rack view and the recommend card both showing mark the first load as done;
        // books a test adds afterwards appear only after a refresh.
        assertTrue(waitFor(() -> main.findViewById(R.id.ll_book_rack_empty).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.card_recommend).getVisibility() == View.VISIBLE));
    }

    private RecyclerView list() {
        return main.findViewById(R.id.recyclerView);
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private String title(int row) {
        // Rows are read by child index, so only laid-out rows count; the tall w400dp-h1600dp
        // screen keeps every row of these tests on screen.
        return text(list().getChildAt(row), R.id.tv_book_title);
    }

    /** Pulls the rack down to refresh and waits for the given number of rows. */
    private void refresh(int rows) throws Exception {
        SwipeRefreshLayout s = pull();
        // Waiting for the spinner to stop as well as for the count keeps rows from before the
        // reload from being read.
        assertTrue(waitFor(() -> !s.isRefreshing() && list().getChildCount() == rows));
    }

    /** Pulls the rack down to refresh. */
    private SwipeRefreshLayout pull() throws Exception {
        SwipeRefreshLayout s = main.findViewById(R.id.swipeRefresh);
        // SwipeRefreshLayout keeps its listener in the private field mListener, so reflection is
        // used to call it without a gesture.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // as the pull gesture does: the spinner shows and the listener runs; the answer hides it
        s.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        return s;
    }

    private static String bookName(int bookId) {
        // Maps 1001, 1002 and 2050 to their own titles and every other id to the fourth name, so
        // 999 and 12345 show the same title.
        return new String[]{"青灯问剑", "星河旧梦", "长安月下", "雾港来信"}[
                bookId == 1001 ? 0 : bookId == 1002 ? 1 : bookId == 2050 ? 2 : 3];
    }

    /** Calls the server as the app's current user. */
    private static JSONObject call(String method, String path, Object body) throws Exception {
        // Each call opens a new connection carrying the app's bearer token, so seeding and checks
        // act as the same visitor the app uses.
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", UserHelper.getBearerToken());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                // The body is serialised by fastjson and sent as UTF-8 JSON.
                os.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        // A non-2xx answer makes getInputStream throw, so a refused call fails the test or, inside
        // a wait, is caught by the caller.
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static JSONArray serverRack() throws Exception {
        // The data array is the rack's top level in server order; folders appear as entries with a
        // bookcases_count and a bookcases list.
        return call("GET", "/ocean/bookcases", null).getJSONArray("data");
    }

    private static void addBooks(int... ids) throws Exception {
        for (int id : ids) {
            call("POST", "/ocean/bookcases", JSON.parseObject("{\"source_novel_id\":" + id + "}"));
        }
    }

    /** Creates a folder holding the books. */
    private static void addFolder(String name, int... ids) throws Exception {
        // The new folder's id comes from data.bookcase_folder_id and is then used to append the
        // books one call each.
        int folder = call("POST", "/ocean/bookcase-folders", JSON.parseObject("{\"name\":\"" + name + "\"}"))
                .getJSONObject("data").getIntValue("bookcase_folder_id");
        for (int id : ids) {
            call("POST", "/ocean/bookcase-folders/append", JSON.parseObject(
                    "{\"bookcase_folder_id\":" + folder + ",\"source_novel_ids\":" + id + "}"));
        }
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row's "more" button and then an entry of the dialog it opens. */
    private void rowMenu(int row, int entry) {
        // Each row's ib_more opens a dialog; the entry is then clicked in the latest dialog shown.
        click(list().getChildAt(row).findViewById(R.id.ib_more));
        click(dialog().findViewById(entry));
    }

    /** Types a name into the name dialog that is showing and confirms it. */
    private static void name(String name) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(name);
        // The confirm click submits the name; a blank name leaves the dialog open with a toast, as
        // blankNameOrUnreachableServerChangesNothing checks.
        click(d.findViewById(R.id.bt_confirm));
    }

    private void popup(int entry) {
        click(main.findViewById(R.id.ib_more));
        // The top-bar more button opens a popup window; its entries are found through the
        // application shadow's latest popup.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry));
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void emptyRackLeadsToBookCity() {
        startMain();
        click(main.findViewById(R.id.ll_book_rack_empty));
        // Tapping the empty rack switches the main tab host from the rack at index 0 to index 1.
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void recommendedCardChangesAndAddsToRack() throws Exception {
        startMain();
        TextView recommended = main.findViewById(R.id.tv_recommend_title);
        String first = recommended.getText().toString();
        click(main.findViewById(R.id.tv_change));
        // The change button loads another recommendation; the wait ends once its title differs
        // from the first.
        assertTrue(waitFor(() -> !recommended.getText().toString().equals(first)));
        String shown = recommended.getText().toString();
        click(main.findViewById(R.id.tv_add_book_rack));
        assertTrue(waitFor(() -> list().getChildCount() == 1));
        assertEquals(shown, title(0));
        // The added book shows as row 0 and as the first server entry under the same name.
        assertEquals(shown, serverRack().getJSONObject(0).getString("name"));
    }

    @Test
    public void rackShowsBooksAndFoldersThenCacheWhenOffline() throws Exception {
        startMain();
        addBooks(1001, 1002);
        addFolder("收藏", 2050);
        // Three rows expected: the folder holding 2050 and the two books.
        refresh(3);
        // the server sends the folder first; it shows its name and count
        assertEquals("收藏", title(0));
        assertTrue(text(list().getChildAt(0), R.id.tv_book_count).contains("1"));
        // a book removed from the rack leaves the cache too (keys: folder "<id>_0", book "<id>_1")
        String removed = title(1);
        rowMenu(1, R.id.tv_delete_book);
        click(dialog().findViewById(R.id.bt_confirm));
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        String kept = title(1);

        // a later start that cannot reach the server shows the same rack from the local cache
        main.finish();
        // HOST points at an unreachable local port, so the new start's requests fail and the rack
        // can only come from the local cache.
        Urls.HOST = "http://127.0.0.1:1/api/hosts";
        main = start(MainActivity.class, null);
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        // Compared as sets because the cached order is not asserted; the removed book must be
        // absent.
        assertEquals(new HashSet<>(Arrays.asList("收藏", kept)), new HashSet<>(order()));
        assertFalse(order().contains(removed));
    }

    @Test
    public void gridModeWithItsRowMenuAndBackToList() throws Exception {
        startMain();
        addBooks(1001, 1002);
        refresh(2);
        popup(R.id.tv_list_mode);
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        // The mode is kept as an int preference, 1 for grid and 0 for list.
        assertEquals(1, PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE"));
        // The grid binds both rows again after the layout manager changes.
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        // the row menu works in the grid as in the list
        String second = title(1);
        rowMenu(1, R.id.tv_go_top);
        assertTrue(waitFor(() -> title(0).equals(second)));
        popup(R.id.tv_list_mode);
        assertFalse(list().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE"));
    }

    private static void read(int bookId, long time) {
        // Writes a local reading record with the given time; read-time sorting takes it from here,
        // not from the server.
        BookRecordBean record = new BookRecordBean();
        record.setBookId("" + bookId);
        record.setTime(time);
        BookRepository.getInstance().saveBookRecord(record);
    }

    private List<String> order() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list().getChildCount(); i++) {
            titles.add(title(i));
        }
        return titles;
    }

    @Test
    public void readTimeSortKeepsPinnedFirst() throws Exception {
        startMain();
        addBooks(1001, 1002, 2050);
        refresh(3);
        // Rows are named by server position: the middle one gets pinned, the last is marked as
        // just read and the first stays unread.
        String other = title(0);
        String pinned = title(1);
        String last = title(2);
        // idOf maps the shown title back to its id so the record can be stored.
        read(idOf(last), System.currentTimeMillis());
        refresh(3);
        rowMenu(1, R.id.tv_go_top);
        popup(R.id.tv_update_time_sort);
        assertTrue(PreferencesHelper.getBooleanData("SORT_READ_TIME"));
        // Under read-time sort the pinned book leads regardless of reading, then the book just
        // read, then the one never read.
        List<String> expected = Arrays.asList(pinned, last, other);
        assertTrue(waitFor(() -> order().equals(expected)));
        // the next load keeps it: the pin from the server, the read time from the local record
        refresh(3);
        assertEquals(expected, order());
    }

    @Test
    public void folderReadTimeComesFromItsOwnBooks() throws Exception {
        startMain();
        addFolder("未读", 1002);
        // The pause of over a second makes the two folders' creation times differ, which the
        // server orders by.
        Thread.sleep(1100);
        // created later, so the server sends this folder before the other one
        addFolder("在读", 1001);
        addBooks(2050);
        long now = System.currentTimeMillis();
        // 1001 was read a second ago and 2050 five seconds ago, while 1002 has no record. The
        // folder 在读 takes its time from 1001 and ranks above book 2050, and 未读 comes last.
        read(1001, now - 1000);
        read(2050, now - 5000);
        refresh(3);
        popup(R.id.tv_update_time_sort);
        List<String> expected = Arrays.asList("在读", bookName(2050), "未读");
        assertTrue(waitFor(() -> order().equals(expected)));
    }

    private static int idOf(String title) {
        // 999 stands for the fourth title; a title matching none of these names throws
        // AssertionError.
        for (int id : new int[]{1001, 1002, 2050, 999}) {
            if (bookName(id).equals(title)) {
                return id;
            }
        }
        throw new AssertionError(title);
    }

    @Test
    public void openBookStartsReaderWithItsSource() throws Exception {
        startMain();
        addBooks(1002);
        refresh(1);
        // rl_click starts the reader directly; the intent carries the book as a Serializable under
        // BOOKDETAILBEAN, and a source for the book is saved in SourceRepository.
        click(list().getChildAt(0).findViewById(R.id.rl_click));
        Intent read = shadowOf(main).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        BookDetailBean book = (BookDetailBean) read.getSerializableExtra("BOOKDETAILBEAN");
        assertEquals(1002, book.getId());
        assertEquals(bookName(1002), book.getTitle());
        assertNotNull(SourceRepository.getInstance().getSource(1002));
    }

    @Test
    public void pinBookToTop() throws Exception {
        startMain();
        addBooks(1001, 1002);
        refresh(2);
        String second = title(1);
        rowMenu(1, R.id.tv_go_top);
        assertTrue(waitFor(() -> title(0).equals(second)));
        // Pinning is checked on the server too; a failed call counts as not yet, so the wait
        // retries instead of failing.
        assertTrue(waitFor(() -> {
            try {
                return serverRack().getJSONObject(0).getString("name").equals(second);
            } catch (Exception e) {
                return false;
            }
        }));
    }

    @Test
    public void moveBooksIntoNewAndExistingFolder() throws Exception {
        startMain();
        addBooks(1001, 1002);
        refresh(2);
        rowMenu(0, R.id.tv_move_group);
        // From the move dialog, adding a group creates a folder named through the name dialog and
        // puts the row's book in it.
        click(dialog().findViewById(R.id.tv_add_group));
        name("武侠");
        // the rack reloads with the new folder and the other book
        assertTrue(waitFor(() -> list().getChildCount() == 2 && title(0).equals("武侠")));

        rowMenu(1, R.id.tv_move_group);
        // The second move lists the one existing folder; clicking it moves the remaining book in,
        // leaving a single row holding both.
        RecyclerView folders = dialog().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> folders.getChildCount() == 1));
        click(folders.getChildAt(0));
        assertTrue(waitFor(() -> list().getChildCount() == 1));
        // bookcases_count on the folder entry counts the books it holds.
        assertEquals(2, serverRack().getJSONObject(0).getIntValue("bookcases_count"));
    }

    @Test
    public void removeBookFromRack() throws Exception {
        startMain();
        addBooks(1001, 1002);
        refresh(2);
        String kept = title(1);
        rowMenu(0, R.id.tv_delete_book);
        click(dialog().findViewById(R.id.bt_confirm));
        assertTrue(waitFor(() -> list().getChildCount() == 1));
        assertEquals(kept, title(0));
        // The server rack shrinks to one entry as well.
        assertEquals(1, serverRack().size());
    }

    @Test
    public void renameAndDisbandFolder() throws Exception {
        startMain();
        addFolder("旧名", 1001, 1002);
        refresh(1);
        rowMenu(0, R.id.tv_rename_group);
        name("新名");
        assertTrue(waitFor(() -> title(0).equals("新名")));
        // The rename reaches both the row and the server entry.
        assertEquals("新名", serverRack().getJSONObject(0).getString("name"));

        rowMenu(0, R.id.tv_disband_group);
        click(dialog().findViewById(R.id.bt_confirm));
        // the folder's books return to the rack's top level
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        // Disbanding turns the folder into two top-level server entries.
        assertEquals(2, serverRack().size());
    }

    /** Disbanding a folder empties the rack at once, so a scroll before the reload binds no missing row. */
    @Test
    @Config(qualifiers = "w400dp-h640dp")
    public void scrollWhileADisbandedFolderReloads() throws Exception {
        startMain();
        // Five books and a two-book folder make six items, more than the h640dp screen shows, so
        // the list can scroll.
        addBooks(2050, 999, 12345, 3001, 3002);
        addFolder("两本", 1001, 1002);
        SwipeRefreshLayout s = pull();
        // getItemCount is read instead of child counts because rows past the screen are not laid
        // out.
        assertTrue(waitFor(() -> !s.isRefreshing() && list().getAdapter().getItemCount() == 6));
        assertTrue(list().canScrollVertically(1));
        assertEquals("两本", title(0));
        rowMenu(0, R.id.tv_disband_group);
        click(dialog().findViewById(R.id.bt_confirm));
        // one task at a time, up to the one that empties the rack; the reload's answer comes after it
        long end = System.currentTimeMillis() + 30_000;
        // Running main-looper tasks one at a time stops right after the adapter empties, before
        // the reload's answer is handled. Sleeping while idle lets background work post its next
        // task, and the 30 s deadline bounds the loop.
        while (list().getAdapter().getItemCount() > 0 && System.currentTimeMillis() < end) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // A large scroll on the emptied list must bind no missing row; after the reload the
        // folder's two books join the five for seven items.
        list().scrollBy(0, 100_000);
        assertTrue(waitFor(() -> list().getAdapter().getItemCount() == 7));
    }

    @Test
    public void blankNameOrUnreachableServerChangesNothing() throws Exception {
        startMain();
        addFolder("旧名", 1001);
        addBooks(1002);
        refresh(2);
        // The folder's position is looked up instead of fixed; with two rows, 1 - folder is the
        // other row.
        int folder = order().indexOf("旧名");
        rowMenu(folder, R.id.tv_rename_group);
        name(" ");
        assertEquals("请填写名称", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog().isShowing());

        // The book-info base URL points at an unreachable port, so the rename and delete requests
        // fail while the dialog stays open.
        Urls.BASE_BOOK_INFO_URL = "http://127.0.0.1:1";
        name("新名");
        assertTrue(waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("旧名", title(folder));
        click(dialog().findViewById(R.id.bt_cancel));
        // Toasts are cleared so the next wait sees the delete's failure, not the rename's.
        ShadowToast.reset();
        rowMenu(1 - folder, R.id.tv_delete_book);
        click(dialog().findViewById(R.id.bt_confirm));
        assertTrue(waitFor(() -> "网络连接失败，请检查网络".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(2, list().getChildCount());
        // call still uses server.base(), so the server can be read while the app's URL is broken:
        // old name, both entries.
        assertEquals("旧名", serverRack().getJSONObject(folder).getString("name"));
        assertEquals(2, serverRack().size());
    }

    @Test
    public void noticeTickerAndFeedbackReply() throws Exception {
        startMain();
        TextSwitchView notice = main.findViewById(R.id.tv_notice);
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE));
        // The first notice shows at once; the wait below expects the switcher to move to the next
        // one.
        assertEquals("《山海小食堂》已上架，欢迎品尝第一碗阳春面。", ((TextView) notice.getCurrentView()).getText().toString());
        // the next notice follows after three seconds
        assertTrue(waitFor(() -> ((TextView) notice.getCurrentView()).getText().toString().startsWith("在阅读页")));
        click(main.findViewById(R.id.rl_notice));
        assertEquals(NoticeListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a reply to this visitor's feedback raises the indicator; opening it hides it
        View message = main.findViewById(R.id.ib_message);
        assertEquals(View.GONE, message.getVisibility());
        // The feedback is posted directly for this visitor. refresh(0) reloads the still empty
        // rack, and the indicator is expected to show after that reload.
        call("POST", "/api/feedback", JSON.parseObject("{\"type\":\"shelf\",\"desc\":\"测试\"}"));
        refresh(0);
        assertTrue(waitFor(() -> message.getVisibility() == View.VISIBLE));
        click(message);
        // Opening the reply starts a WebViewActivity and hides the indicator at once.
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, message.getVisibility());
    }

    // ------------------------------------------------------------------ folder screen, batch edit

    /** Opens the folder in the rack's first row. */
    private FolderListActivity openFolder(int books) {
        // The first row must be a folder; the wait expects the given number of book rows on the
        // folder screen.
        click(list().getChildAt(0).findViewById(R.id.rl_click));
        FolderListActivity folder = (FolderListActivity) next(main);
        RecyclerView rows = folder.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getChildCount() == books));
        return folder;
    }

    @Test
    public void openFolderAndReadABook() throws Exception {
        startMain();
        addFolder("连载", 1001, 999);
        refresh(1);
        FolderListActivity folder = openFolder(2);
        // The book 999 is opened from inside the folder and gets its own source, like a top-level
        // book.
        click(shownText(folder.getWindow().getDecorView(), bookName(999)));
        Intent read = shadowOf(folder).getNextStartedActivity();
        assertEquals(ReadActivity.class.getName(), read.getComponent().getClassName());
        assertEquals(999, ((BookDetailBean) read.getSerializableExtra("BOOKDETAILBEAN")).getId());
        assertNotNull(SourceRepository.getInstance().getSource(999));
    }

    @Test
    public void folderEditDeletesAndMovesBooks() throws Exception {
        startMain();
        addFolder("四本", 1001, 1002, 2050, 999);
        refresh(1);
        FolderListActivity folder = openFolder(4);
        View root = folder.getWindow().getDecorView();
        // The edit button shows the bottom bar; each selected book raises the count in the delete
        // label, so one book reads 删除(1).
        click(shownText(root, "编辑"));
        assertEquals(View.VISIBLE, folder.findViewById(R.id.ll_bottom).getVisibility());
        click(shownText(root, bookName(1001)));
        assertEquals("删除(1)", text(root, R.id.tv_delete));
        click(folder.findViewById(R.id.ll_delete));
        click(dialog().findViewById(R.id.bt_confirm));
        RecyclerView rows = folder.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> rows.getChildCount() == 3));
        // One of the four books is deleted, so the folder's server count drops to three.
        assertEquals(3, serverRack().getJSONObject(0).getIntValue("bookcases_count"));

        click(shownText(root, bookName(1002)));
        click(shownText(root, bookName(999)));
        click(folder.findViewById(R.id.ll_move_to));
        click(dialog().findViewById(R.id.tv_add_group));
        // Toasts are cleared before naming, so the count below covers only the move.
        ShadowToast.reset();
        name("移出");
        assertTrue(waitFor(folder::isFinishing));
        // two folders, of one book and of the two moved; the rack shows them after its refresh
        assertEquals(2, serverRack().size());
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        // both books answered before the one report of the move
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void batchEditDeletesAndMoves() throws Exception {
        startMain();
        addBooks(1001, 1002, 999);
        addFolder("一组", 2050);
        refresh(4);
        popup(R.id.tv_batch_edit);
        Activity edit = next(main);
        assertTrue(edit instanceof EditBookRackActivity);
        View root = edit.getWindow().getDecorView();
        assertTrue(waitFor(() -> shownText(root, "一组") != null));
        // Selecting the folder and one book counts two in the delete label; confirming disbands
        // the folder and removes the book.
        click(shownText(root, "一组"));
        click(shownText(root, bookName(1001)));
        assertEquals("删除(2)", text(root, R.id.tv_delete));
        click(edit.findViewById(R.id.tv_delete));
        click(dialog().findViewById(R.id.bt_confirm));
        // the folder is disbanded (its book stays) and the book leaves the rack
        assertTrue(waitFor(() -> {
            try {
                // An exception from serverRack counts as not yet, so the wait keeps retrying.
                return serverRack().size() == 3 && shownText(root, "一组") == null;
            } catch (Exception e) {
                return false;
            }
        }));

        // After the delete, 1002, 999 and 2050 stand at top level; 1002 and 999 are moved into a
        // new folder, leaving that folder and 2050.
        click(shownText(root, bookName(1002)));
        click(shownText(root, bookName(999)));
        click(edit.findViewById(R.id.tv_move_to));
        click(dialog().findViewById(R.id.tv_add_group));
        ShadowToast.reset();
        name("合集");
        assertTrue(waitFor(edit::isFinishing));
        // The new folder comes first on the server and holds exactly the two moved books.
        JSONObject first = serverRack().getJSONObject(0);
        assertEquals("合集", first.getString("name"));
        assertEquals(2, first.getJSONArray("bookcases").size());
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        // both books answered before the one report of the move
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("移动成功", ShadowToast.getTextOfLatestToast());
    }
}
