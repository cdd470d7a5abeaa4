/*
 * Robolectric tests that drive the account screens against the test server found at server.base().
 * They also call the server directly over HTTP to set up users and to read back what a screen
 * saved. freshPhone and newUser create server-side accounts, and loggedIn also stores the user
 * through UserHelper, so a test can begin already logged in. tap, type and toast drive the screens
 * and check the toast shown. Each test starts from the mine tab and then checks toasts, which
 * screens are finishing, the stored user and the server's data.
 */
package com.sytelix.novel;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytelix.novel.bean.response.UserInfo;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.ui.AccountBindingActivity;
import com.sytelix.novel.ui.AccountBindingDetaiActivity;
import com.sytelix.novel.ui.CodeLoginActivity;
import com.sytelix.novel.ui.ForgetPasswordActivity;
import com.sytelix.novel.ui.GenderAgeActivity;
import com.sytelix.novel.ui.LoginActivity;
import com.sytelix.novel.ui.NickNameSaveActivity;
import com.sytelix.novel.ui.RegisterActivity;
import com.sytelix.novel.ui.SettingActivity;
import com.sytelix.novel.ui.UserDescActivity;
import com.sytelix.novel.ui.UserHeadActivity;
import com.sytelix.novel.ui.UserInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

/** Mine tab login state, login, registration, codes, password reset, profile and binding. */
public class AccountTest extends AppTest {

    /**
     * Shared by freshPhone and the email in emailIsBoundFromSettings, so accounts created in one
     * run don't collide.
     */
    private static final AtomicInteger SEQ = new AtomicInteger();

    /** A phone number no other test uses. */
    static String freshPhone() {
        // Pads the counter to seven digits, so the third call gives "13910000003", eleven digits
        // in all.
        return "1391" + String.format("%07d", SEQ.incrementAndGet());
    }

    /** Calls the server directly (a form POST when form is given); returns the envelope. */
    static JSONObject call(String path, String token, String... form) {
        // Any I/O or parse failure becomes an AssertionError, which fails the test without a
        // throws clause on every caller.
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
            if (token != null) {
                c.setRequestProperty("Authorization", "Bearer " + token);
            }
            // form holds name, value pairs in order, so its length must be even. With no form the
            // request stays a GET; setDoOutput turns it into a POST.
            if (form.length > 0) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < form.length; i += 2) {
                    // Only values are URL-encoded; names go in as written. For example ("account",
                    // "1", "password", "a b") gives "account=1&password=a+b".
                    sb.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], "UTF-8"));
                }
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            // Statuses of 400 and above are read from the error stream, so failure envelopes still
            // parse; the old-password check below reads code 400 this way.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user with this password on the server and returns its data (with token). */
    static JSONObject newUser(String phone, String password) {
        // The code must be requested before registering; the register call then passes
        // server.verifyCode(phone) as the code.
        call("/api/send-verify-code", null, "account", phone);
        return call("/api/auth/register", null, "account", phone, "password", password,
                "code", server.verifyCode(phone)).getJSONObject("data");
    }

    /** A new user, logged in in the app as the login screens leave it. */
    static UserInfo loggedIn() {
        // Saving through UserHelper puts the app in the logged-in state without going through the
        // login screens.
        UserInfo user = JSON.toJavaObject(newUser(freshPhone(), "secret1"), UserInfo.class);
        UserHelper.saveUserData(user);
        return user;
    }

    /** The main screen after the splash. */
    static MainActivity main() {
        splash();
        return start(MainActivity.class, null);
    }

    /** The main screen on the mine tab. */
    static MainActivity mineTab() {
        MainActivity main = main();
        // Tab index 2 is the mine tab; the wait makes sure its login row exists before callers tap
        // it.
        main.setTab(2);
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_login) != null));
        return main;
    }

    static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs the main looper until idle, so work posted by the click is done before the next
        // step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static boolean toast(String text) {
        // Polls through waitFor until the newest toast has exactly this text.
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Asks for a code on the screen and types what the server sent. */
    private static void sendCode(Activity a, String account) {
        type(a, R.id.et_account, account);
        tap(a, R.id.tv_sendCode);
        assertTrue(toast("验证码已发送"));
        // the countdown runs on the button
        assertTrue(waitFor(() -> text(a, R.id.tv_sendCode).matches(".*\\d+.*")));
        type(a, R.id.et_code, server.verifyCode(account));
    }

    private static Activity loginScreen() {
        return loginScreen(mineTab());
    }

    /** The login screen, opened from the given main screen's mine tab. */
    private static Activity loginScreen(MainActivity main) {
        tap(main, R.id.rl_login);
        Activity login = next(main);
        assertTrue(login instanceof LoginActivity);
        return login;
    }

    @Test
    public void registerFromMineTabThenHeaderShowsUser() {
        Activity login = loginScreen();
        tap(login, R.id.tv_register);
        Activity register = next(login);
        assertTrue(register instanceof RegisterActivity);
        String phone = freshPhone();
        type(register, R.id.et_account, phone);
        // A made-up code sent before any real code was issued must be refused with the wrong-code
        // toast.
        type(register, R.id.et_code, "123456789012");
        type(register, R.id.et_password, "abc123");
        tap(register, R.id.bt_confirm);
        assertTrue(toast("验证码错误"));
        sendCode(register, phone);
        tap(register, R.id.bt_confirm);
        assertTrue(toast("注册成功"));
        assertTrue(register.isFinishing());
        assertEquals(phone, UserHelper.getUserData().getPhone());

        MainActivity main = mineTab();
        // The default nickname ends in the phone's last four digits: substring(7) of "13910000005"
        // is "0005".
        assertTrue(waitFor(() -> text(main, R.id.tv_user_nice_name).equals("书友" + phone.substring(7))));
        assertEquals(View.GONE, main.findViewById(R.id.tv_nickname).getVisibility());
    }

    @Test
    public void passwordLoginSavesUserAndTheMineTabShowsItsRows() {
        String phone = freshPhone();
        newUser(phone, "pass123");
        MainActivity main = mineTab();
        Activity login = loginScreen(main);
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, "pass123");
        tap(login, R.id.bt_confirm);
        assertTrue(toast("登录成功"));
        assertTrue(login.isFinishing());
        assertEquals(phone, UserHelper.getUserData().getPhone());
        comeBack(main);
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_user).getVisibility() == View.VISIBLE));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_user_gold).getVisibility());
    }

    @Test
    public void wrongPasswordAndEmptyFieldsGiveTheirMessages() {
        String phone = freshPhone();
        newUser(phone, "pass123");
        Activity login = loginScreen();
        // With both fields empty, only the account message shows; the password message needs an
        // account typed first.
        tap(login, R.id.bt_confirm);
        assertTrue(toast("请输入手机号/邮箱"));
        type(login, R.id.et_account, phone);
        tap(login, R.id.bt_confirm);
        assertTrue(toast("请输入密码"));
        type(login, R.id.et_password, "wrong1");
        tap(login, R.id.bt_confirm);
        assertTrue(toast("账号或密码错误"));
        assertFalse(login.isFinishing());
        assertNull(UserHelper.getUserData());

        tap(login, R.id.tv_code_login);
        Activity code = next(login);
        type(code, R.id.et_account, phone);
        tap(code, R.id.bt_confirm);
        assertTrue(toast("请输入验证码"));
        type(code, R.id.et_code, "1");
        // Account and code are both filled here, so the expected toast after this tap is the
        // agreement message.
        tap(code, R.id.iv_checkbox);
        tap(code, R.id.bt_confirm);
        assertTrue(toast("请先阅读并同意用户协议"));
    }

    @Test
    public void codeLoginClosesBothLoginScreens() {
        Activity login = loginScreen();
        tap(login, R.id.tv_code_login);
        Activity code = next(login);
        assertTrue(code instanceof CodeLoginActivity);
        String phone = freshPhone();
        sendCode(code, phone);
        tap(code, R.id.bt_confirm);
        assertTrue(toast("登录成功"));
        assertTrue(code.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(phone, UserHelper.getUserData().getPhone());
    }

    @Test
    public void forgottenPasswordIsReplaced() {
        String phone = freshPhone();
        newUser(phone, "old1234");
        Activity login = loginScreen();
        tap(login, R.id.tv_forget_password);
        Activity forget = next(login);
        assertTrue(forget instanceof ForgetPasswordActivity);
        type(forget, R.id.et_account, phone);
        type(forget, R.id.et_password, "new1234");
        tap(forget, R.id.bt_confirm);
        assertTrue(toast("请确认密码"));
        type(forget, R.id.et_password_two, "new1234");
        tap(forget, R.id.bt_confirm);
        assertTrue(toast("请输入验证码"));
        sendCode(forget, phone);
        tap(forget, R.id.bt_confirm);
        // No toast is checked here. Instead the screen's closing is awaited, then direct logins
        // show the new password gives 200 and the old one 400.
        assertTrue(waitFor(forget::isFinishing));
        assertEquals(200, call("/api/auth/login", null, "account", phone, "password", "new1234").getIntValue("code"));
        assertEquals(400, call("/api/auth/login", null, "account", phone, "password", "old1234").getIntValue("code"));
    }

    /** Opens the profile from the mine tab, runs one editor and saves; returns the server's user. */
    private JSONObject editProfile(int row, Class<?> editorType, Consumer<Activity> edit) {
        UserInfo user = loggedIn();
        MainActivity main = mineTab();
        tap(main, R.id.rl_login);
        Activity info = next(main);
        assertTrue(info instanceof UserInfoActivity);
        tap(info, row);
        // The request intent is taken before the editor is opened, so the editor's result can be
        // handed back to the info screen by hand.
        Intent request = shadowOf(info).peekNextStartedActivityForResult().intent;
        Activity editor = next(info);
        assertEquals(editorType, editor.getClass());
        edit.accept(editor);
        assertTrue(editor.isFinishing());
        // Robolectric doesn't deliver the editor's result on its own; this passes its result code
        // and data to the info screen.
        shadowOf(info).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        // The save action is the tv_right view inside the title bar.
        info.findViewById(R.id.navTitleBar).findViewById(R.id.tv_right).performClick();
        assertTrue(toast("修改成功"));
        assertTrue(info.isFinishing());
        // Reads the profile back from the server with the saved token, so the assertions check
        // what the server stored.
        return call("/api/auth/user/info", user.getToken()).getJSONObject("data");
    }

    @Test
    public void nicknameIsSavedToServer() {
        JSONObject saved = editProfile(R.id.rl_nick_name, NickNameSaveActivity.class, e -> {
            type(e, R.id.et_content, "月下读书人");
            tap(e, R.id.bt_confirm);
        });
        assertEquals("月下读书人", saved.getString("nickname"));
    }

    @Test
    public void avatarIsSavedToServer() {
        JSONObject saved = editProfile(R.id.rl_head, UserHeadActivity.class, e -> {
            RecyclerView grid = e.findViewById(R.id.recyclerview_woman);
            // The second avatar, clicked next, is expected to end in "/avatars/f2.png".
            assertTrue(waitFor(() -> grid.getChildCount() == 2));
            grid.getChildAt(1).performClick();
            tap(e, R.id.bt_confirm);
        });
        assertTrue(saved.getString("avatar").endsWith("/avatars/f2.png"));
    }

    @Test
    public void genderAndAgeAreSavedToServer() {
        JSONObject saved = editProfile(R.id.rl_gender_age, GenderAgeActivity.class, e -> {
            RecyclerView gender = e.findViewById(R.id.recyclerview_gender);
            RecyclerView age = e.findViewById(R.id.recyclerview_age);
            // Clicking the second gender row and the fourth age row is expected to save gender 0
            // and age "95".
            gender.getChildAt(1).performClick();
            age.getChildAt(3).performClick();
            tap(e, R.id.bt_confirm);
        });
        assertEquals(0, saved.getIntValue("gender"));
        assertEquals("95", saved.getString("age"));
    }

    @Test
    public void introIsSavedToServer() {
        JSONObject saved = editProfile(R.id.rl_user_desc, UserDescActivity.class, e -> {
            type(e, R.id.et_content, "爱读山海志怪");
            // The counter shows the six characters typed against a limit of 50.
            assertEquals("6/50", text(e, R.id.tv_number));
            tap(e, R.id.bt_confirm);
        });
        assertEquals("爱读山海志怪", saved.getString("intro"));
    }

    @Test
    public void emailIsBoundFromSettings() {
        UserInfo user = loggedIn();
        MainActivity main = mineTab();
        tap(main, R.id.rl_setting);
        Activity setting = next(main);
        tap(setting, R.id.rl_version_account_binding);
        Activity binding = next(setting);
        assertTrue(binding instanceof AccountBindingActivity);
        assertEquals(user.getPhone(), text(binding, R.id.tv_phone));
        assertEquals("立即绑定", text(binding, R.id.tv_email));
        tap(binding, R.id.rl_email);
        Activity detail = next(binding);
        assertTrue(detail instanceof AccountBindingDetaiActivity);
        // Uses the same counter as freshPhone, so each run gets a new address.
        String email = "reader" + SEQ.incrementAndGet() + "@example.com";
        type(detail, R.id.et_account, email);
        tap(detail, R.id.bt_confirm);
        assertTrue(toast("请输入验证码"));
        sendCode(detail, email);
        tap(detail, R.id.bt_confirm);
        assertTrue(toast("绑定成功"));
        // A successful binding finishes the detail, binding and settings screens together.
        assertTrue(detail.isFinishing());
        assertTrue(binding.isFinishing());
        assertTrue(setting.isFinishing());
        assertEquals(email, call("/api/auth/user/info", user.getToken()).getJSONObject("data").getString("email"));
    }

    @Test
    public void logoutFromSettingsLeadsToLogin() {
        loggedIn();
        MainActivity main = mineTab();
        assertTrue(waitFor(() -> main.findViewById(R.id.rl_user).getVisibility() == View.VISIBLE));
        tap(main, R.id.rl_setting);
        Activity setting = next(main);
        assertTrue(setting instanceof SettingActivity);
        // On the settings screen bt_confirm logs out: the stored user is cleared and the login
        // screen opens.
        tap(setting, R.id.bt_confirm);
        assertNull(UserHelper.getUserData());
        assertTrue(next(setting) instanceof LoginActivity);
        MainActivity again = mineTab();
        assertEquals(View.VISIBLE, again.findViewById(R.id.tv_nickname).getVisibility());
        tap(again, R.id.rl_login);
        assertTrue(next(again) instanceof LoginActivity);
    }

    @Test
    public void expiredTokenShowsLoggedOutHeader() {
        UserInfo user = loggedIn();
        // A token the server won't accept. The mine tab is expected to clear the stored user and
        // show the logged-out header.
        user.setToken("expired");
        UserHelper.saveUserData(user);
        MainActivity main = mineTab();
        assertTrue(waitFor(() -> UserHelper.getUserData() == null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_nickname).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rl_user).getVisibility());
    }
}
