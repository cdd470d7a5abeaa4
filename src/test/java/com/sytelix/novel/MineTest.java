/*
 * Robolectric tests of the mine tab and the screens it leads to, run against the server that
 * AppTest exposes as server.base(). Each test reaches its screen through the shared AccountTest
 * helpers and AppTest's start, next and waitFor. It then checks what the UI shows and, where the
 * server keeps state, what the server answers to direct calls. shownPage links web view screens to
 * real HTTP: the shadowed WebView only records what it was asked to load, so the page is fetched
 * separately.
 */
package com.sytelix.novel;

import static com.sytelix.novel.AccountTest.call;
import static com.sytelix.novel.AccountTest.mineTab;
import static com.sytelix.novel.AccountTest.tap;
import static com.sytelix.novel.AccountTest.text;
import static com.sytelix.novel.AccountTest.toast;
import static com.sytelix.novel.AccountTest.type;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.corelibs.views.ptr.layout.PtrAutoLoadMoreLayout;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.sytelix.novel.constant.Constant;
import com.sytelix.novel.constant.Urls;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.listener.JsInterface;
import com.sytelix.novel.ui.AboutMeActivity;
import com.sytelix.novel.ui.BookDetailActivity;
import com.sytelix.novel.ui.FeedBackActivity;
import com.sytelix.novel.ui.FeedbackSuccessActivity;
import com.sytelix.novel.ui.LoginActivity;
import com.sytelix.novel.ui.MoreSettingActivity;
import com.sytelix.novel.ui.NoticeListActivity;
import com.sytelix.novel.ui.ReadActivity;
import com.sytelix.novel.ui.WebViewActivity;
import com.sytelix.novel.util.FileDownloaderUtils;
import com.sytelix.novel.view.page.PageLoader;
import com.sytelix.novel.widget.UpdateApkDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Mine tab: settings, feedback, notices, about, web pages, app update, debug host switch. */
public class MineTest extends AppTest {

    /** The page a web view screen was asked to load, fetched with the headers it sent. */
    private static String shownPage(Activity web) throws Exception {
        // The shadow keeps the last loaded URL and its extra header map; replaying both fetches
        // the page the server would send the app, including anything that depends on the
        // Authorization header.
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.webView));
        HttpURLConnection c = (HttpURLConnection) new URL(view.getLastLoadedUrl()).openConnection();
        view.getLastAdditionalHttpHeaders().forEach(c::setRequestProperty);
        // Reads the whole body as UTF-8; an error status makes getInputStream throw, which fails
        // the calling test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private static RecyclerView questionsShown(Activity feedback) {
        RecyclerView questions = feedback.findViewById(R.id.recyclerView);
        // The question list must bind exactly four rows before any row is touched; the callers
        // click rows by index 0 and 1.
        assertTrue(waitFor(() -> questions.getChildCount() == 4));
        return questions;
    }

    private static FeedBackActivity feedbackFromMine() {
        MainActivity main = mineTab();
        tap(main, R.id.rl_feedback);
        // The cast fails the test with a ClassCastException if the feedback row opened some other
        // screen.
        return (FeedBackActivity) next(main);
    }

    @Test
    public void settingsShowsAndClearsTheCacheAndLinksOn() throws Exception {
        // A 2048-byte file in the app's cache dir makes the reported size non-zero before the
        // settings screen opens, so the cleanup has something to clear.
        Files.write(new File(RuntimeEnvironment.getApplication().getCacheDir(), "img.cache").toPath(), new byte[2048]);
        MainActivity main = mineTab();
        tap(main, R.id.rl_setting);
        Activity setting = next(main);
        assertNotEquals("当前缓存:0.00B", text(setting, R.id.tv_cache_size));
        // On this screen the row with id rl_version_update clears the cache; afterwards the label
        // drops back to the zero size.
        tap(setting, R.id.rl_version_update);
        assertTrue(toast("清理完成！"));
        assertEquals("当前缓存:0.00B", text(setting, R.id.tv_cache_size));
        // logged out, the profile rows lead to login
        tap(setting, R.id.rl_base_info);
        assertTrue(next(setting) instanceof LoginActivity);
        tap(setting, R.id.rl_version_account_binding);
        assertTrue(next(setting) instanceof LoginActivity);
        // The read-setting row opens MoreSettingActivity even while logged out, unlike the two
        // profile rows above.
        tap(setting, R.id.rl_read_setting);
        assertTrue(next(setting) instanceof MoreSettingActivity);
    }

    @Test
    public void feedbackFromMineTabThenHistoryPage() throws Exception {
        FeedBackActivity feedback = feedbackFromMine();
        RecyclerView questions = questionsShown(feedback);
        // Selects the second question (index 1); the history page fetched later must contain that
        // question's label as well as the typed description.
        questions.getChildAt(1).findViewById(R.id.rl_select).performClick();
        assertTrue(waitFor(() -> questions.getChildAt(1).findViewById(R.id.iv_select).getVisibility() == View.VISIBLE));
        // The nanoTime suffix makes the description unique per run, so finding it in the history
        // shows that this submission was stored, not an earlier one.
        String desc = "打开书架时偶尔卡顿" + System.nanoTime();
        type(feedback, R.id.et_comment_desc, desc);
        // The counter shows typed length over the 200 limit; a 20-character description, for
        // example, reads 20/200.
        assertEquals(desc.length() + "/200", text(feedback, R.id.tv_comment_desc_count));
        tap(feedback, R.id.bt_submit);
        assertTrue(toast("提交成功"));
        // After a successful submit the feedback screen is finishing and has started the success
        // screen.
        assertTrue(feedback.isFinishing());
        Activity success = next(feedback);
        assertTrue(success instanceof FeedbackSuccessActivity);
        tap(success, R.id.tv_look);
        Activity web = next(success);
        assertEquals("反馈记录", text(web, R.id.tv_title));
        // Fetched with the headers the web view sent, so the page lists this user's feedback.
        String history = shownPage(web);
        assertTrue(history.contains(desc) && history.contains("加载缓慢"));
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity feedback = feedbackFromMine();
        questionsShown(feedback);
        // Whitespace-only text with no question selected is refused: a toast, the screen stays
        // open and nothing is started.
        type(feedback, R.id.et_comment_desc, "   ");
        tap(feedback, R.id.bt_submit);
        assertTrue(toast("请选择问题或描述您遇到的问题"));
        assertFalse(feedback.isFinishing());
        assertNull(shadowOf(feedback).getNextStartedActivity());
    }

    @Test
    public void feedbackFromReaderMenuCarriesTheChapter() {
        AccountTest.main();
        BookDetailActivity detail = BookDetailTest.detail(1001);
        click(detail.findViewById(R.id.tv_free_full_text));
        ReadActivity reader = (ReadActivity) next(detail);
        // mPageLoader is read by reflection to wait until the first chapter has loaded, because
        // the feedback entry carries the chapter currently shown.
        PageLoader loader = ReflectionHelpers.getField(reader, "mPageLoader");
        assertTrue(waitFor(() -> loader.getPageStatus() == PageLoader.STATUS_FINISH));
        tap(reader, R.id.read_iv_more);
        // The more button opens a popup window rather than a dialog, so its content view is found
        // through the application shadow's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_book_feedback).performClick();
        // peek leaves the intent in place for next to build from; its extras are checked
        // afterwards.
        Intent intent = shadowOf(reader).peekNextStartedActivity();
        FeedBackActivity feedback = (FeedBackActivity) next(reader);
        // Feedback from the reader is typed as book and carries the shown chapter's name and a
        // non-empty source site.
        assertEquals("book", intent.getStringExtra("TYPE"));
        assertEquals("第一章 山门雪夜", intent.getStringExtra("CHAPTER_NAME"));
        assertFalse(intent.getStringExtra("SOURCE_SITE").isEmpty());
        // One selected question is enough to submit without any description.
        questionsShown(feedback).getChildAt(0).findViewById(R.id.rl_select).performClick();
        tap(feedback, R.id.bt_submit);
        assertTrue(toast("提交成功"));
        assertTrue(next(feedback) instanceof FeedbackSuccessActivity);
    }

    @Test
    public void replyIndicatorOpensTheReplyPage() throws Exception {
        newVisitor();
        String token = UserHelper.getVisitorUser().getToken();
        // Posts a feedback directly with this visitor's token; the test then expects the main
        // screen to raise the message indicator, so the server reports a reply for it.
        call("/api/feedback", token, "type", "system", "desc", "书架空白");
        MainActivity main = start(MainActivity.class, null);
        assertTrue(waitFor(() -> main.findViewById(R.id.ib_message).getVisibility() == View.VISIBLE));
        tap(main, R.id.ib_message);
        // The indicator hides as soon as it is tapped, before the reply page is checked.
        assertEquals(View.GONE, main.findViewById(R.id.ib_message).getVisibility());
        Activity web = next(main);
        assertTrue(shownPage(web).contains("您的反馈已收到"));
        // Opening the reply also clears the flag on the server: user info for the same token then
        // reports has_new_reply as false.
        assertFalse(call("/api/auth/user/info", token).getJSONObject("data").getBooleanValue("has_new_reply"));
    }

    @Test
    public void noticeListFromRackTicker() {
        MainActivity main = AccountTest.main();
        // The notice strip on the rack becomes visible only once notices have loaded.
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_notice).getVisibility() == View.VISIBLE));
        tap(main, R.id.rl_notice);
        Activity list = next(main);
        assertTrue(list instanceof NoticeListActivity);
        // The list is the inner view of a pull-to-refresh layout; the notices bind two rows, and
        // the first is checked for its type, time and content.
        RecyclerView rows = ((PtrAutoLoadMoreLayout<RecyclerView>) list.findViewById(R.id.searchPrc)).getPtrView();
        assertTrue(waitFor(() -> rows.getChildCount() == 2));
        View first = rows.getChildAt(0);
        assertEquals("公告", ((TextView) first.findViewById(R.id.tv_message_type)).getText().toString());
        assertEquals("2026-01-21 12:00:00", ((TextView) first.findViewById(R.id.tv_message_time)).getText().toString());
        assertTrue(((TextView) first.findViewById(R.id.tv_message_content)).getText().toString().contains("山海小食堂"));
    }

    @Test
    public void aboutShowsVersionAndOpensTheDisclaimerAndPolicy() throws Exception {
        MainActivity main = mineTab();
        tap(main, R.id.rl_about_me);
        Activity about = next(main);
        assertTrue(about instanceof AboutMeActivity);
        // With nothing newer on the server, the tips line reads up to date, and tapping the update
        // row only repeats that as a toast.
        assertEquals("V1.1.5", text(about, R.id.tv_version));
        assertTrue(waitFor(() -> text(about, R.id.tv_tips).equals("当前已是最新版本")));
        tap(about, R.id.rl_version_update);
        assertTrue(toast("当前已是最新版本"));
        tap(about, R.id.rl_disclaimer);
        Activity disclaimer = next(about);
        // The disclaimer URL is the book-info base URL plus its hash route; the privacy row then
        // opens a second web screen from the same about screen.
        assertEquals(Urls.BASE_BOOK_INFO_URL + "/h5/#/about/disclaimer",
                shadowOf((WebView) disclaimer.findViewById(R.id.webView)).getLastLoadedUrl());
        assertTrue(shownPage(disclaimer).contains("免责声明"));
        tap(about, R.id.rl_privacy_olicy);
        assertTrue(shownPage(next(about)).contains("隐私政策"));
    }

    @Test
    public void webPageGetsTheUserThroughTheBridge() throws Exception {
        MainActivity main = mineTab();
        tap(main, R.id.rl_login);
        Activity login = next(main);
        // The agreement link on the login screen opens a web view screen whose load carries the
        // bearer token as an Authorization header.
        tap(login, R.id.tv_privacy_agreement);
        Activity web = next(login);
        WebView view = web.findViewById(R.id.webView);
        assertEquals("用户协议", text(web, R.id.tv_title));
        assertTrue(shownPage(web).contains("用户协议"));
        assertEquals(UserHelper.getBearerToken(), shadowOf(view).getLastAdditionalHttpHeaders().get("Authorization"));
        // the page calls the bridge from a web view thread
        JsInterface bridge = (JsInterface) shadowOf(view).getJavascriptInterface("android");
        // The thread is joined before checking. The answer is expected later as evaluated script
        // calling onUserInfo with the bearer token under the requested key, so the check polls
        // instead of reading once.
        Thread page = new Thread(() -> bridge.getUserInfo("token"));
        page.start();
        page.join();
        assertTrue(waitFor(() -> ("onUserInfo({\"token\":\"" + UserHelper.getBearerToken() + "\"})")
                .equals(shadowOf(view).getLastEvaluatedJavascript())));
    }

    /** The prompt cancelled at one start lets go of the progress; the next start's prompt downloads and follows it. */
    @Test
    public void updatePromptDownloadsAndInstallsTheApk() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting the installed version name to 1.1.0 gives the server a newer version to offer,
        // and the update dialog is expected on each main screen start.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.1.0";
        // The APK path is moved under the app's files dir, so the downloaded file can be measured
        // on disk.
        Constant.APK_CACHE_PATH = app.getFilesDir() + "/apk";
        AccountTest.main();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog));
        UpdateApkDialog cancelled = (UpdateApkDialog) ShadowDialog.getLatestDialog();
        NumberProgressBar cancelledBar = cancelled.findViewById(R.id.number_progress_bar);
        // The first prompt is cancelled and closes. Its progress bar must still read zero after
        // the second prompt downloads, which shows the download reported only to the live dialog.
        cancelled.findViewById(R.id.cancel).performClick();
        assertFalse(cancelled.isShowing());
        AccountTest.main();
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof UpdateApkDialog
                && ShadowDialog.getLatestDialog() != cancelled));
        UpdateApkDialog dialog = (UpdateApkDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.tv_message)).getText().toString().contains("优化阅读体验"));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.cancel).getVisibility());
        dialog.findViewById(R.id.confirm).performClick();
        NumberProgressBar bar = dialog.findViewById(R.id.number_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // The install intent is started from the application context, so the wait watches the
        // application shadow, not an activity.
        assertTrue(waitFor(() -> shadowOf(app).peekNextStartedActivity() != null));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The saved file is 512 KiB (524288 bytes), and once progress arrives the bar's max equals
        // that size.
        assertEquals(512 * 1024, new File(Constant.APK_CACHE_PATH, "app.apk").length());
        assertTrue(waitFor(() -> bar.getProgress() > 0 && bar.getMax() == 512 * 1024));
        assertEquals(0, cancelledBar.getProgress());

        // a book's cover downloaded afterwards installs nothing again
        FileDownloaderUtils.downCover("1001", server.base() + "/static/covers/1001.png");
        assertTrue(waitFor(() -> new File(Constant.BOOK_CACHE_PATH + "1001/1001.cover").exists()));
        // Gives a stray install intent one second to appear. The wait ends at the deadline or on
        // an intent, and its result is ignored because assertNull then decides.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end || shadowOf(app).peekNextStartedActivity() != null);
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void debugRowSwitchesToTheTestHost() {
        MainActivity main = mineTab();
        // The debug row sets Urls.HOST to a fixed test host and returns the tab host to the rack
        // at index 0.
        tap(main, R.id.rl_ceshi);
        assertEquals(0, ((android.widget.TabHost) main.findViewById(android.R.id.tabhost)).getCurrentTab());
        assertEquals("http://hosts.example:19527/api/hosts", Urls.HOST);
        // the rack asks that host at once; it is not reachable here
        assertTrue(toast("网络连接失败，请检查网络"));
    }
}
