package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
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
import com.sytelix.novel.ui.NoticeListActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.ui.WebViewActivity;
import com.sytelix.novel.widget.TextSwitchView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

/** The book rack (tab 0), its dialogs, folders and batch edit, against the stand-in server. */
public class RackTest extends AppTest {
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
        main = start(MainActivity.class, null);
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
        return text(list().getChildAt(row), R.id.tv_book_title);
    }

    /** Pulls the rack down to refresh and waits for the given number of rows. */
    private void refresh(int rows) throws Exception {
        SwipeRefreshLayout s = main.findViewById(R.id.swipeRefresh);
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        // as the pull gesture does: the spinner shows and the listener runs; the answer hides it
        s.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(s)).onRefresh();
        assertTrue(waitFor(() -> !s.isRefreshing() && list().getChildCount() == rows));
    }

    private static String bookName(int bookId) {
        return new String[]{"青灯问剑", "星河旧梦", "长安月下", "雾港来信"}[
                bookId == 1001 ? 0 : bookId == 1002 ? 1 : bookId == 2050 ? 2 : 3];
    }

    /** Calls the server as the app's current user. */
    private static JSONObject call(String method, String path, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", UserHelper.getBearerToken());
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream os = c.getOutputStream()) {
                os.write(JSON.toJSONString(body).getBytes(StandardCharsets.UTF_8));
            }
        }
        return JSON.parseObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    private static JSONArray serverRack() throws Exception {
        return call("GET", "/ocean/bookcases", null).getJSONArray("data");
    }

    private static void addBooks(int... ids) throws Exception {
        for (int id : ids) {
            call("POST", "/ocean/bookcases", JSON.parseObject("{\"source_novel_id\":" + id + "}"));
        }
    }

    /** Creates a folder holding the books; returns its id. */
    private static int addFolder(String name, int... ids) throws Exception {
        int folder = call("POST", "/ocean/bookcase-folders", JSON.parseObject("{\"name\":\"" + name + "\"}"))
                .getJSONObject("data").getIntValue("bookcase_folder_id");
        for (int id : ids) {
            call("POST", "/ocean/bookcase-folders/append", JSON.parseObject(
                    "{\"bookcase_folder_id\":" + folder + ",\"source_novel_ids\":" + id + "}"));
        }
        return folder;
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a row's "more" button and then an entry of the dialog it opens. */
    private void rowMenu(int row, int entry) {
        list().getChildAt(row).findViewById(R.id.ib_more).performClick();
        dialog().findViewById(entry).performClick();
    }

    /** Types a name into the name dialog that is showing and confirms it. */
    private static void name(String name) {
        Dialog d = dialog();
        ((EditText) d.findViewById(R.id.et_content)).setText(name);
        d.findViewById(R.id.bt_confirm).performClick();
    }

    private void popup(int entry) {
        main.findViewById(R.id.ib_more).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void emptyRackLeadsToBookCity() {
        startMain();
        main.findViewById(R.id.ll_book_rack_empty).performClick();
        assertEquals(1, ((TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
    }

    @Test
    public void recommendedCardChangesAndAddsToRack() throws Exception {
        startMain();
        String first = text(main.getWindow().getDecorView(), R.id.tv_recommend_title);
        main.findViewById(R.id.tv_change).performClick();
        assertTrue(waitFor(() -> !text(main.getWindow().getDecorView(), R.id.tv_recommend_title).equals(first)));
        String shown = text(main.getWindow().getDecorView(), R.id.tv_recommend_title);
        main.findViewById(R.id.tv_add_book_rack).performClick();
        assertTrue(waitFor(() -> list().getChildCount() == 1));
        assertEquals(shown, title(0));
        assertEquals(shown, serverRack().getJSONObject(0).getString("name"));
    }

    @Test
    public void rackShowsBooksAndFoldersThenCacheWhenOffline() throws Exception {
        startMain();
        addBooks(1001, 1002);
        addFolder("收藏", 2050);
        refresh(3);
        // the server sends the folder first; it shows its name and count
        assertEquals("收藏", title(0));
        assertTrue(text(list().getChildAt(0), R.id.tv_book_count).contains("1"));

        // a later start that cannot reach the server shows the same rack from the local cache
        main.finish();
        Urls.HOST = "http://127.0.0.1:1/api/hosts";
        main = start(MainActivity.class, null);
        assertTrue(waitFor(() -> list().getChildCount() == 3));
        java.util.Set<String> titles = new java.util.HashSet<>();
        for (int i = 0; i < 3; i++) {
            titles.add(title(i));
        }
        assertEquals(new java.util.HashSet<>(java.util.Arrays.asList("收藏", bookName(1001), bookName(1002))), titles);
    }

    @Test
    public void listGridModeAndReadTimeSort() throws Exception {
        startMain();
        addBooks(1001, 1002, 2050);
        refresh(3);
        // the grid mode is kept and used by the next rack too
        popup(R.id.tv_list_mode);
        assertTrue(list().getLayoutManager() instanceof GridLayoutManager);
        assertEquals(1, PreferencesHelper.getIntData("BOOK_RACK_LIST_MODE"));
        popup(R.id.tv_list_mode);
        assertFalse(list().getLayoutManager() instanceof GridLayoutManager);

        // the book read last comes first once the rack sorts by read time
        String last = title(2);
        int lastId = idOf(last);
        BookRecordBean record = new BookRecordBean();
        record.setBookId("" + lastId);
        record.setTime(System.currentTimeMillis());
        BookRepository.getInstance().saveBookRecord(record);
        refresh(3);
        popup(R.id.tv_update_time_sort);
        assertTrue(PreferencesHelper.getBooleanData("SORT_READ_TIME"));
        assertTrue(waitFor(() -> title(0).equals(last)));
    }

    private static int idOf(String title) {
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
        list().getChildAt(0).findViewById(R.id.rl_click).performClick();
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
        dialog().findViewById(R.id.tv_add_group).performClick();
        name("武侠");
        // the rack reloads with the new folder and the other book
        assertTrue(waitFor(() -> list().getChildCount() == 2 && title(0).equals("武侠")));

        rowMenu(1, R.id.tv_move_group);
        RecyclerView folders = dialog().findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> folders.getChildCount() == 1));
        folders.getChildAt(0).performClick();
        assertTrue(waitFor(() -> list().getChildCount() == 1));
        assertEquals(2, serverRack().getJSONObject(0).getIntValue("bookcases_count"));
    }

    @Test
    public void removeBookFromRack() throws Exception {
        startMain();
        addBooks(1001, 1002);
        refresh(2);
        String kept = title(1);
        rowMenu(0, R.id.tv_delete_book);
        dialog().findViewById(R.id.bt_confirm).performClick();
        assertTrue(waitFor(() -> list().getChildCount() == 1));
        assertEquals(kept, title(0));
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
        assertEquals("新名", serverRack().getJSONObject(0).getString("name"));

        rowMenu(0, R.id.tv_disband_group);
        dialog().findViewById(R.id.bt_confirm).performClick();
        // the folder's books return to the rack's top level
        assertTrue(waitFor(() -> list().getChildCount() == 2));
        assertEquals(2, serverRack().size());
    }

    @Test
    public void noticeTickerAndFeedbackReply() throws Exception {
        startMain();
        TextSwitchView notice = main.findViewById(R.id.tv_notice);
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE));
        assertEquals("《山海小食堂》已上架，欢迎品尝第一碗阳春面。", ((TextView) notice.getCurrentView()).getText().toString());
        main.findViewById(R.id.rl_notice).performClick();
        assertEquals(NoticeListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a reply to this visitor's feedback raises the indicator; opening it hides it
        View message = main.findViewById(R.id.ib_message);
        assertEquals(View.GONE, message.getVisibility());
        call("POST", "/api/feedback", JSON.parseObject("{\"type\":\"shelf\",\"desc\":\"测试\"}"));
        refresh(0);
        assertTrue(waitFor(() -> message.getVisibility() == View.VISIBLE));
        message.performClick();
        assertEquals(WebViewActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, message.getVisibility());
    }
}
