package com.sytelix.novel.stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the app's backend. It answers every endpoint of the server contract from the data
 * file {@code stubs/server/data/novel.json} and the files under
 * {@code stubs/server/data/static}, and keeps what the app posts (visitors, users, verification
 * codes, rack, folders, feedback, source clicks) in memory.
 * <p>
 * Hosts handed out by {@code /api/hosts}: app = {@link #base()}, main = base/main, search =
 * base/api/search, static = base/static, chapter hosts = base/chapters/&lt;site&gt; (original pages
 * at base/origin/&lt;site&gt;). Only 127.0.0.1 is bound.
 * <p>
 * Run: {@code java com.sytelix.novel.stubserver.StubServer [port]} (default 19527). The data
 * folder is {@code -Dnovel.stub.data=<dir>}, else {@code stubs/server/data} found from the working
 * directory upwards.
 */
public class StubServer {

    /** Chapter names in the catalogue are encrypted with this key (AES/ECB/PKCS5Padding, Base64). */
    static final String AES_KEY = "sytelixnovel2026";
    /** Books per page of the static category and leaderboard list files. */
    private static final int STATIC_PAGE_SIZE = 3;
    private static final int OK = 200;

    private final File dataDir;
    private final JSONObject db;
    private final Map<Integer, JSONObject> books = new LinkedHashMap<>();
    private final Map<Integer, JSONObject> categories = new HashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final Random random = new Random();
    private HttpServer server;
    private ExecutorService executor;

    // In-memory state, guarded by "this".
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, Account> visitors = new HashMap<>();
    private final Map<String, Account> users = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private final Map<String, Integer> extraClicks = new HashMap<>();
    private int nextId = 1;
    private int recommendCursor;

    /** A visitor or a registered user, with its own rack. */
    private static final class Account {
        String id;
        boolean visitor;
        String account;
        String password;
        String nickname;
        String avatar;
        int gender = 1;
        String age = "";
        String intro = "";
        String phone;
        String email;
        final Map<Integer, RackBook> rack = new LinkedHashMap<>();
        final Map<Integer, Folder> folders = new LinkedHashMap<>();
    }

    private static final class RackBook {
        int bookcaseId;
        int bookId;
        int folderId;
        String site;
        String createdAt;
        long top;
    }

    private static final class Folder {
        int id;
        String name;
        String createdAt;
        long top;
    }

    private static final class Req {
        String method;
        String path;
        Map<String, String> params = new HashMap<>();
        JSONObject body = new JSONObject();
        String token;
        Matcher m;

        String param(String key) {
            if (params.containsKey(key)) {
                return params.get(key);
            }
            Object v = body.get(key);
            return v == null ? null : String.valueOf(v);
        }

        int intParam(String key, int def) {
            String v = param(key);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final class Resp {
        int status = OK;
        String type;
        byte[] bytes;
    }

    private interface Handler {
        Resp handle(Req r) throws IOException;
    }

    /** A handler for a signed-in caller (a visitor or a user). */
    private interface AccountHandler {
        Resp handle(Req r, Account a) throws IOException;
    }

    private static final class Route {
        String method;
        Pattern pattern;
        Handler handler;
    }

    private StubServer(File dataDir) throws IOException {
        this.dataDir = dataDir;
        this.db = JSON.parseObject(new String(Files.readAllBytes(new File(dataDir, "novel.json").toPath()),
                StandardCharsets.UTF_8));
        for (Object o : db.getJSONArray("books")) {
            JSONObject b = (JSONObject) o;
            books.put(b.getIntValue("id"), b);
        }
        for (Object o : db.getJSONArray("categories")) {
            JSONObject c = (JSONObject) o;
            categories.put(c.getIntValue("id"), c);
        }
        buildRoutes();
    }

    // ------------------------------------------------------------------ public API

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(findDataDir());
        s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.server.createContext("/", s::dispatch);
        s.executor = Executors.newCachedThreadPool();
        s.server.setExecutor(s.executor);
        s.server.start();
        return s;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String base() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code sent to the account (null if none); it is also printed. */
    public synchronized String verifyCode(String account) {
        return codes.get(account);
    }

    public static void main(String[] args) throws Exception {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 19527);
        System.out.println("StubServer listening on " + s.base() + " (host directory " + s.base() + "/api/hosts)");
        new CountDownLatch(1).await();
    }

    private static File findDataDir() {
        String p = System.getProperty("novel.stub.data");
        if (p != null) {
            return new File(p);
        }
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/server/data");
            if (new File(f, "novel.json").isFile()) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dnovel.stub.data=<dir>");
    }

    // ------------------------------------------------------------------ routing

    private void route(String method, String regex, Handler h) {
        Route r = new Route();
        r.method = method;
        r.pattern = Pattern.compile(regex);
        r.handler = h;
        routes.add(r);
    }

    private void buildRoutes() {
        // Host directory, bootstrap and app meta
        route("GET", "/api/hosts", r -> ok(hosts()));
        route("POST", "/api/auth/visitor-login", this::visitorLogin);
        route("GET", "/api/get-version", r -> ok(version()));
        route("GET", "/api/notice/home", authed((r, a) -> ok(notices())));
        route("GET", "/api/fonts", r -> ok(fonts()));
        // User and account
        route("GET", "/api/auth/user/info", authed(this::userInfo));
        route("POST", "/api/auth/user/info", authed(this::changeUserInfo));
        route("POST", "/api/auth/login", this::login);
        route("POST", "/api/auth/register", this::register);
        route("POST", "/api/send-verify-code", this::sendCode);
        route("POST", "/api/auth/user/bind", authed(this::bind));
        route("GET", "/api/user/avatars", r -> ok(db.getJSONObject("avatars")));
        // Book city, lists and search
        route("GET", "/api/app-template/(index|male|female)", r -> template(r.m.group(1)));
        route("GET", "/main/list/category/index.htm", r -> ok(categoryIndex()));
        route("GET", "/main/list/category/(\\d+)-(hot|new|finish)-0-(\\d+)\\.htm", this::categoryPage);
        route("GET", "/main/list/top/index.htm", r -> ok(leaderboardIndex()));
        route("GET", "/main/list/top/(\\d+)-(\\d+)-(weekly|monthly|total)-0-(\\d+)\\.htm", this::leaderboardPage);
        route("GET", "/api/novels", this::novels);
        route("GET", "/main/list/hot-search.htm", r -> ok(bookList(db.getJSONArray("hot_search"), this::searchBook)));
        route("GET", "/api/search", this::search);
        route("GET", "/search/?", this::authorBooks);
        // Detail, sources, recommendations
        route("GET", "/main/books/(\\d+)/(\\d+)/detail.htm", this::detail);
        route("GET", "/main/books/(\\d+)/(\\d+)/sources.htm", this::sources);
        route("POST", "/clicks/(\\d+)/([^/]+)/add", authed(this::clicks));
        route("GET", "/ocean/novel-recommend", this::recommend);
        // Catalogue and chapter content on the chapter hosts, plus the original pages
        route("GET", "/chapters/([^/]+)/(\\d+)/catalog\\.json", this::catalog);
        route("GET", "/chapters/([^/]+)/(\\d+)/(\\d+)\\.txt", this::chapterText);
        route("GET", "/origin/([^/]+)/(\\d+)/(\\d+)\\.html", this::originPage);
        // Rack and folders
        route("GET", "/ocean/bookcases", authed(this::rack));
        route("POST", "/ocean/bookcases", authed(this::addToRack));
        route("POST", "/ocean/bookcases/delete", authed(this::deleteFromRack));
        route("POST", "/ocean/bookcases/top", authed(this::top));
        route("POST", "/ocean/bookcases/move-to-folder", authed(this::moveToFolder));
        route("GET", "/ocean/bookcase-folders", authed(this::folders));
        route("POST", "/ocean/bookcase-folders", authed(this::createFolder));
        route("POST", "/ocean/bookcase-folders/append", authed(this::appendToFolder));
        route("POST", "/ocean/bookcase-folders/update", authed(this::renameFolder));
        route("POST", "/ocean/bookcase-folders/delete", authed(this::deleteFolder));
        // Feedback and notices
        route("GET", "/api/questions", r -> questions(r.param("type")));
        route("POST", "/api/feedback", authed(this::submitFeedback));
        route("GET", "/api/notice/list", authed((r, a) -> noticeList(r)));
        // H5 pages (WebView) and static files
        route("GET", "/h5/?", r -> html("关于", h5AboutPage()));
        route("GET", "/h5/feed-back/list", this::feedbackListPage);
        route("GET", "/h5/feed-back/detail", this::feedbackDetailPage);
        route("GET", "/api/about/register", r -> html("用户协议", "<h3>用户协议</h3><p>本应用为演示用途，"
                + "注册即表示您同意我们在本机保存您的账号信息，仅用于登录与同步书架。</p>"));
        // Half a megabyte (text then zeros), so the app's download reports progress on the way.
        route("GET", "/static/app/novel.apk", r -> raw("application/vnd.android.package-archive",
                Arrays.copyOf("stand-in apk".getBytes(StandardCharsets.US_ASCII), 512 * 1024)));
        route("GET", "/static/(.+)", this::staticFile);
    }

    private void dispatch(HttpExchange ex) throws IOException {
        Resp resp;
        try {
            Req r = new Req();
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            parseQuery(ex.getRequestURI().getRawQuery(), r.params);
            byte[] body = readAll(ex.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.body = JSON.parseObject(text);
            } else if (!text.isEmpty()) {
                parseQuery(text, r.params);
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            if (auth != null && auth.startsWith("Bearer ")) {
                r.token = auth.substring(7).trim();
            }
            resp = null;
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(r.path);
                if (route.method.equals(r.method) && m.matches()) {
                    r.m = m;
                    synchronized (this) {
                        resp = route.handler.handle(r);
                    }
                    break;
                }
            }
            if (resp == null) {
                resp = envelope(404, 404, "接口不存在", null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            resp = envelope(500, 500, "服务器错误: " + e, null);
        }
        ex.getResponseHeaders().set("Content-Type", resp.type);
        // The update APK answers a "Range: bytes=a-" or "bytes=a-b" request with that part (206),
        // as a file host does; the downloader needs it to know the total size for its progress.
        Matcher range = Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(String.valueOf(ex.getRequestHeaders().getFirst("Range")));
        // Unlike an HTTP file server that follows the standard range rules, this honours only one
        // "bytes=a-" or "bytes=a-b" range with a start inside the body, and only for the APK. A
        // suffix range such as "bytes=-500", a list of several ranges, or a start at or past the
        // end gets the whole body with 200. Under those rules a suffix range can be answered with
        // 206, and a start past the end calls for 416. Static files under /static never get a
        // partial answer.
        if (resp.status == OK && resp.type.equals("application/vnd.android.package-archive") && range.matches()
                && Long.parseLong(range.group(1)) < resp.bytes.length) {
            int total = resp.bytes.length;
            int from = Integer.parseInt(range.group(1));
            int to = range.group(2).isEmpty() ? total - 1 : (int) Math.min(Long.parseLong(range.group(2)), total - 1);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + total);
            resp.status = 206;
            resp.bytes = Arrays.copyOfRange(resp.bytes, from, to + 1);
        }
        ex.sendResponseHeaders(resp.status, resp.bytes.length == 0 ? -1 : resp.bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(resp.bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseQuery(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------ responses

    private static Resp envelope(int httpStatus, int code, String message, Object data) {
        JSONObject o = obj("code", code, "message", message, "data", data);
        Resp r = raw("application/json; charset=utf-8", json(o));
        r.status = httpStatus;
        return r;
    }

    /** Serializes without fastjson's "$ref" back-references, which the app's parser would not expect. */
    private static byte[] json(Object o) {
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8);
    }

    private static Resp ok(Object data) {
        return envelope(OK, OK, "ok", data);
    }

    /** A paged envelope: {@code data} is the page, {@code meta.has_more} tells whether more follow. */
    private static Resp paged(List<?> all, int page, int size) {
        int from = Math.min(Math.max(page - 1, 0) * size, all.size());
        int to = Math.min(from + size, all.size());
        JSONObject o = obj("code", OK, "message", "ok", "data", new ArrayList<>(all.subList(from, to)),
                "meta", obj("has_more", to < all.size()));
        return raw("application/json; charset=utf-8", json(o));
    }

    private static Resp fail(String message) {
        return envelope(OK, 400, message, null);
    }

    private static Resp unauthorized() {
        return envelope(401, 401, "登录已失效，请重新登录", null);
    }

    private static Resp raw(String type, byte[] bytes) {
        Resp r = new Resp();
        r.type = type;
        r.bytes = bytes;
        return r;
    }

    private static Resp html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"><title>" + esc(title)
                + "</title></head><body style=\"font-family:sans-serif;padding:12px\">" + body + "</body></html>";
        return raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Builds an ordered JSON object from key/value pairs. */
    private static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private String staticUrl(String path) {
        return path == null || path.isEmpty() || path.startsWith("http") ? path : base() + "/static" + path;
    }

    // ------------------------------------------------------------------ hosts, meta

    private JSONObject hosts() {
        JSONArray chapter = new JSONArray();
        for (Object o : db.getJSONArray("sites")) {
            String abbr = ((JSONObject) o).getString("name_abbr");
            chapter.add(obj("name_abbr", abbr, "host", base() + "/chapters/" + abbr, "source", base() + "/origin/" + abbr));
        }
        return obj("app", obj("host", base()), "main", obj("host", base() + "/main"),
                "search", obj("host", base() + "/api/search"), "static", obj("host", base() + "/static"), "chapter", chapter);
    }

    private JSONObject version() {
        JSONObject v = db.getJSONObject("version");
        return obj("version", v.getString("version"), "is_enable", v.getBooleanValue("is_enable"),
                "content", v.getString("content"), "is_updatable", v.getBooleanValue("is_updatable"),
                "client_download_url", staticUrl(v.getString("file")));
    }

    private List<JSONObject> notices() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : db.getJSONArray("notices")) {
            JSONObject n = (JSONObject) o;
            list.add(obj("id", n.getIntValue("id"), "type", n.getString("type"), "title", n.getString("title"),
                    "content", n.getString("content"), "link", n.getString("link"), "created_at", n.getString("created_at")));
        }
        return list;
    }

    private List<JSONObject> fonts() {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : db.getJSONArray("fonts")) {
            JSONObject f = (JSONObject) o;
            list.add(obj("id", f.getString("id"), "name", f.getString("name"), "url", staticUrl(f.getString("file")),
                    "image", staticUrl(f.getString("image"))));
        }
        return list;
    }

    // ------------------------------------------------------------------ accounts

    private Account auth(Req r) {
        return r.token == null ? null : tokens.get(r.token);
    }

    /** The handler, called with the caller's account; callers without a known token get 401. */
    private Handler authed(AccountHandler h) {
        return r -> {
            Account a = auth(r);
            return a == null ? unauthorized() : h.handle(r, a);
        };
    }

    private String newToken(Account a) {
        String t = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(t, a);
        return t;
    }

    private boolean hasNewReply(Account a) {
        for (JSONObject f : feedbacks) {
            if (f.getString("owner").equals(a.id) && !f.getBooleanValue("read")) {
                return true;
            }
        }
        return false;
    }

    private JSONObject userJson(Account a, String token) {
        return obj("id", a.id, "token", token, "nickname", a.nickname, "avatar", staticUrl(a.avatar),
                "level", 1, "exp", 0, "points", 0, "intro", a.intro, "gender", a.gender, "age", a.age,
                "phone", a.phone, "email", a.email, "has_new_reply", hasNewReply(a));
    }

    private Resp visitorLogin(Req r) {
        String device = r.param("device_uuid") == null ? "" : r.param("device_uuid");
        Account a = visitors.get(device);
        if (a == null) {
            a = new Account();
            a.visitor = true;
            a.id = UUID.nameUUIDFromBytes(("visitor:" + device).getBytes(StandardCharsets.UTF_8)).toString();
            a.nickname = "游客";
            visitors.put(device, a);
        }
        return ok(obj("id", a.id, "token", newToken(a)));
    }

    private Resp userInfo(Req r, Account a) {
        return ok(userJson(a, r.token));
    }

    private Resp changeUserInfo(Req r, Account a) {
        if (a.visitor) {
            return fail("请先登录");
        }
        String password = r.param("password");
        if (password != null) {
            if (password.isEmpty() || !password.equals(r.param("password_confirmation"))) {
                return fail("两次输入的密码不一致");
            }
            a.password = password;
        }
        if (r.param("nickname") != null) {
            a.nickname = r.param("nickname");
        }
        if (r.param("avatar") != null) {
            a.avatar = r.param("avatar");
        }
        if (r.param("gender") != null) {
            a.gender = r.intParam("gender", a.gender);
        }
        if (r.param("age") != null) {
            a.age = r.param("age");
        }
        if (r.param("intro") != null) {
            a.intro = r.param("intro");
        }
        return ok(userJson(a, r.token));
    }

    private Resp sendCode(Req r) {
        String account = r.param("account");
        if (account == null || account.trim().isEmpty()) {
            return fail("请输入手机号或邮箱");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(account.trim(), code);
        System.out.println("[StubServer] verification code for " + account.trim() + ": " + code);
        return envelope(OK, OK, "验证码已发送", null);
    }

    /** Compares numerically, because the bind call sends the code as an int (leading zeros lost). */
    private boolean codeMatches(String account, String code) {
        String sent = codes.get(account);
        try {
            return sent != null && code != null && Integer.parseInt(sent) == Integer.parseInt(code.trim());
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private Account newUser(String account) {
        Account a = new Account();
        a.id = UUID.randomUUID().toString();
        a.account = account;
        int at = account.indexOf('@');
        a.nickname = "书友" + (at > 0 ? account.substring(0, at) : account.substring(Math.max(0, account.length() - 4)));
        a.avatar = db.getJSONObject("avatars").getJSONArray("male").getString(0);
        if (account.contains("@")) {
            a.email = account;
        } else {
            a.phone = account;
        }
        users.put(account, a);
        return a;
    }

    private Resp login(Req r) {
        String account = r.param("account") == null ? "" : r.param("account").trim();
        Account a = users.get(account);
        if (r.param("code") != null) {
            if (!codeMatches(account, r.param("code"))) {
                return fail("验证码错误");
            }
            codes.remove(account);
            if (a == null) {
                a = newUser(account);
            }
        } else if (a == null || a.password == null || !a.password.equals(r.param("password"))) {
            return fail("账号或密码错误");
        }
        return ok(userJson(a, newToken(a)));
    }

    private Resp register(Req r) {
        String account = r.param("account") == null ? "" : r.param("account").trim();
        String password = r.param("password");
        if (account.isEmpty() || password == null || password.isEmpty()) {
            return fail("请输入账号和密码");
        }
        if (users.containsKey(account)) {
            return fail("该账号已注册");
        }
        if (!codeMatches(account, r.param("code"))) {
            return fail("验证码错误");
        }
        codes.remove(account);
        Account a = newUser(account);
        a.password = password;
        return ok(userJson(a, newToken(a)));
    }

    private Resp bind(Req r, Account a) {
        if (a.visitor) {
            return fail("请先登录");
        }
        String account = r.param("account") == null ? "" : r.param("account").trim();
        if (!codeMatches(account, r.param("code"))) {
            return fail("验证码错误");
        }
        Account other = users.get(account);
        if (other != null && other != a) {
            return fail("该账号已被绑定");
        }
        codes.remove(account);
        if (account.contains("@")) {
            a.email = account;
        } else {
            a.phone = account;
        }
        users.put(account, a);
        return ok(userJson(a, r.token));
    }

    // ------------------------------------------------------------------ books

    private JSONObject book(int id) {
        return books.get(id);
    }

    private String categoryName(JSONObject b) {
        return categories.get(b.getIntValue("category_id")).getString("name");
    }

    private String cover(JSONObject b) {
        return base() + "/static/covers/" + b.getIntValue("id") + ".png";
    }

    private JSONArray chapters(JSONObject b) {
        return b.getJSONArray("chapters");
    }

    /** Item shape of search results, hot search and category/leaderboard lists. */
    private JSONObject searchBook(JSONObject b) {
        return obj("id", b.getIntValue("id"), "title", b.getString("title"), "description", b.getString("description"),
                "author_name", b.getString("author_name"), "category", obj("name", categoryName(b)),
                "book_status", b.getString("book_status"), "cover", cover(b));
    }

    /** Item shape keyed by source_novel_id (recommendations, hot/finished lists, book-city cards). */
    private JSONObject novelItem(JSONObject b) {
        return obj("source_novel_id", b.getIntValue("id"), "title", b.getString("title"), "desc", b.getString("description"),
                "cover", cover(b), "dp_author_name", b.getString("author_name"), "dp_category_name", categoryName(b),
                "dp_category_name_abbr", categoryName(b), "book_status", b.getString("book_status"),
                "read_count", b.getIntValue("read_count"));
    }

    private List<JSONObject> bookList(List<?> ids, Function<JSONObject, JSONObject> shape) {
        List<JSONObject> list = new ArrayList<>();
        for (Object id : ids) {
            JSONObject b = book(((Number) id).intValue());
            if (b != null) {
                list.add(shape.apply(b));
            }
        }
        return list;
    }

    private Resp template(String name) {
        JSONArray blocks = db.getJSONObject("templates").getJSONArray(name);
        List<JSONObject> data = new ArrayList<>();
        for (Object o : blocks) {
            JSONObject block = (JSONObject) o;
            String category = block.getString("category");
            List<JSONObject> content = new ArrayList<>();
            if ("picture_switcher".equals(category)) {
                for (Object c : block.getJSONArray("content")) {
                    JSONObject item = (JSONObject) c;
                    JSONObject b = book(item.getIntValue("book"));
                    JSONObject bean = novelItem(b);
                    bean.put("banner_type", item.getIntValue("banner_type"));
                    bean.put("icon_url", item.containsKey("icon_url") ? staticUrl(item.getString("icon_url")) : cover(b));
                    bean.put("dp_novel", obj("title", b.getString("title"), "description", b.getString("description"),
                            "background_color", item.containsKey("background_color") ? item.getString("background_color") : "#607D8B",
                            "cover", cover(b)));
                    content.add(bean);
                }
            } else if ("classic_icon".equals(category)) {
                for (Object c : block.getJSONArray("content")) {
                    JSONObject item = (JSONObject) c;
                    content.add(obj("name", item.getString("name"), "icon_url", staticUrl(item.getString("icon_url")),
                            "goto", item.getString("goto")));
                }
            } else {
                content = bookList(block.getJSONArray("books"), this::novelItem);
            }
            data.add(obj("category", category, "name", block.getString("name"), "sub_name", block.getString("sub_name"),
                    "type", block.getString("type"), "content", content));
        }
        return ok(data);
    }

    private List<JSONObject> booksOfCategory(int categoryId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject b : books.values()) {
            if (b.getIntValue("category_id") == categoryId) {
                list.add(b);
            }
        }
        return list;
    }

    private List<JSONObject> categoryIndex() {
        List<JSONObject> groups = new ArrayList<>();
        for (Object o : db.getJSONArray("category_groups")) {
            JSONObject g = (JSONObject) o;
            List<JSONObject> cats = new ArrayList<>();
            for (Object idObj : g.getJSONArray("categories")) {
                int id = ((Number) idObj).intValue();
                List<JSONObject> in = booksOfCategory(id);
                String prefix = "/list/category/" + id + "-";
                cats.add(obj("name", categories.get(id).getString("name"), "count", in.size(),
                        "cover", in.isEmpty() ? "" : cover(in.get(0)),
                        "pages", obj("hot", prefix + "hot-0-1.htm", "new", prefix + "new-0-1.htm",
                                "finish", prefix + "finish-0-1.htm")));
            }
            groups.add(obj("name", g.getString("name"), "categories", cats));
        }
        return groups;
    }

    private Resp categoryPage(Req r) {
        List<JSONObject> in = booksOfCategory(Integer.parseInt(r.m.group(1)));
        String kind = r.m.group(2);
        if ("hot".equals(kind)) {
            in.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("read_count")).reversed());
        } else if ("new".equals(kind)) {
            in.sort(Comparator.comparing((JSONObject b) -> b.getString("created_at")).reversed());
        } else {
            in.removeIf(b -> !"完结".equals(b.getString("book_status")));
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : in) {
            items.add(searchBook(b));
        }
        return paged(items, Integer.parseInt(r.m.group(3)), STATIC_PAGE_SIZE);
    }

    private List<JSONObject> leaderboardIndex() {
        List<JSONObject> groups = new ArrayList<>();
        JSONArray boards = db.getJSONArray("leaderboards");
        for (int g = 0; g < boards.size(); g++) {
            JSONArray cats = boards.getJSONObject(g).getJSONArray("categories");
            List<JSONObject> list = new ArrayList<>();
            for (int c = 0; c < cats.size(); c++) {
                String prefix = "/list/top/" + g + "-" + c + "-";
                list.add(obj("name", cats.getJSONObject(c).getString("name"), "pages", obj(
                        "weekly", prefix + "weekly-0-1.htm", "monthly", prefix + "monthly-0-1.htm",
                        "total", prefix + "total-0-1.htm")));
            }
            groups.add(obj("name", boards.getJSONObject(g).getString("name"), "categories", list));
        }
        return groups;
    }

    /** Weekly is the board's own order, monthly the reverse, total by read count. */
    private Resp leaderboardPage(Req r) {
        JSONArray boards = db.getJSONArray("leaderboards");
        int g = Integer.parseInt(r.m.group(1));
        int c = Integer.parseInt(r.m.group(2));
        if (g >= boards.size() || c >= boards.getJSONObject(g).getJSONArray("categories").size()) {
            return envelope(404, 404, "榜单不存在", null);
        }
        List<JSONObject> in = new ArrayList<>();
        for (Object id : boards.getJSONObject(g).getJSONArray("categories").getJSONObject(c).getJSONArray("books")) {
            in.add(book(((Number) id).intValue()));
        }
        if ("monthly".equals(r.m.group(3))) {
            Collections.reverse(in);
        } else if ("total".equals(r.m.group(3))) {
            in.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("read_count")).reversed());
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : in) {
            items.add(searchBook(b));
        }
        return paged(items, Integer.parseInt(r.m.group(4)), STATIC_PAGE_SIZE);
    }

    /** type=is_hot: by read count; any other type: finished books. */
    private Resp novels(Req r) {
        List<JSONObject> in = new ArrayList<>(books.values());
        if ("is_hot".equals(r.param("type"))) {
            in.sort(Comparator.comparingInt((JSONObject b) -> b.getIntValue("read_count")).reversed());
        } else {
            in.removeIf(b -> !"完结".equals(b.getString("book_status")));
        }
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : in) {
            items.add(novelItem(b));
        }
        return paged(items, r.intParam("page", 1), r.intParam("pagesize", 10));
    }

    /** Matches the keyword in the title or the author's name. */
    private Resp search(Req r) {
        String key = r.param("keyword") == null ? "" : r.param("keyword").trim().toLowerCase();
        List<JSONObject> items = new ArrayList<>();
        if (!key.isEmpty()) {
            for (JSONObject b : books.values()) {
                if (b.getString("title").toLowerCase().contains(key) || b.getString("author_name").toLowerCase().contains(key)) {
                    items.add(searchBook(b));
                }
            }
        }
        return paged(items, r.intParam("page", 1), r.intParam("pagesize", 10));
    }

    private Resp authorBooks(Req r) {
        int author = r.intParam("author_id", -1);
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject b : books.values()) {
            if (b.getIntValue("author_id") == author) {
                items.add(searchBook(b));
            }
        }
        return ok(items);
    }

    /** The static book paths carry folder = id / 1000 + 1; a wrong folder is a missing file. */
    private JSONObject bookAt(Req r) {
        int id = Integer.parseInt(r.m.group(2));
        return Integer.parseInt(r.m.group(1)) == id / 1000 + 1 ? book(id) : null;
    }

    private Resp detail(Req r) {
        JSONObject b = bookAt(r);
        if (b == null) {
            return envelope(404, 404, "书籍不存在", null);
        }
        JSONArray ch = chapters(b);
        return ok(obj("id", b.getIntValue("id"), "title", b.getString("title"), "author_name", b.getString("author_name"),
                "author_id", b.getIntValue("author_id"), "category_name", categoryName(b),
                "book_status", b.getString("book_status"), "description", b.getString("description"),
                "last_chapter_name", ch.getJSONObject(ch.size() - 1).getString("title"),
                "last_updated_at", b.getString("updated_at"), "cover", cover(b)));
    }

    private JSONObject sourceOf(JSONObject b, String site) {
        for (Object o : b.getJSONArray("sources")) {
            if (((JSONObject) o).getString("site").equals(site)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Number of chapters a site has of a book (a site may lag behind). */
    private int chapterCount(JSONObject b, JSONObject source) {
        return source.containsKey("chapters") ? source.getIntValue("chapters") : chapters(b).size();
    }

    private int clicksOf(JSONObject b, JSONObject source) {
        Integer extra = extraClicks.get(b.getIntValue("id") + "/" + source.getString("site"));
        return source.getIntValue("clicks") + (extra == null ? 0 : extra);
    }

    private JSONObject sourceJson(JSONObject b, JSONObject source) {
        int total = 0;
        for (Object o : b.getJSONArray("sources")) {
            total += clicksOf(b, (JSONObject) o);
        }
        int clicks = clicksOf(b, source);
        String site = source.getString("site");
        String cname = site;
        for (Object o : db.getJSONArray("sites")) {
            if (((JSONObject) o).getString("name_abbr").equals(site)) {
                cname = ((JSONObject) o).getString("site_cname");
            }
        }
        return obj("id", source.getIntValue("id"), "site_name", site, "site_cname", cname,
                "last_chapter_name", chapters(b).getJSONObject(chapterCount(b, source) - 1).getString("title"),
                "last_updated_at", source.getString("updated_at"), "clicks", clicks,
                "choose", String.valueOf(total == 0 ? 0 : Math.round(clicks * 100f / total)),
                "chapter_path", "/" + b.getIntValue("id") + "/catalog.json");
    }

    private Resp sources(Req r) {
        JSONObject b = bookAt(r);
        if (b == null) {
            return envelope(404, 404, "书籍不存在", null);
        }
        List<JSONObject> list = new ArrayList<>();
        for (Object o : b.getJSONArray("sources")) {
            list.add(sourceJson(b, (JSONObject) o));
        }
        return ok(list);
    }

    /** Counts the pick, and makes it the book's source on the caller's rack. */
    private Resp clicks(Req r, Account a) {
        JSONObject b = book(Integer.parseInt(r.m.group(1)));
        String site = URLDecoder.decode(r.m.group(2), StandardCharsets.UTF_8);
        if (b == null || sourceOf(b, site) == null) {
            return fail("来源不存在");
        }
        extraClicks.merge(b.getIntValue("id") + "/" + site, 1, Integer::sum);
        RackBook rb = a.rack.get(b.getIntValue("id"));
        if (rb != null) {
            rb.site = site;
        }
        return ok(null);
    }

    /** Each call moves on through the books, so "换一换" shows a different one. The header may be empty. */
    private Resp recommend(Req r) {
        int size = Math.max(1, r.intParam("pagesize", 3));
        List<JSONObject> all = new ArrayList<>(books.values());
        List<JSONObject> items = new ArrayList<>();
        for (int i = 0; i < Math.min(size, all.size()); i++) {
            items.add(novelItem(all.get((recommendCursor + i) % all.size())));
        }
        recommendCursor = (recommendCursor + size) % all.size();
        return ok(items);
    }

    // ------------------------------------------------------------------ chapter hosts

    private JSONObject siteBook(Req r) {
        JSONObject b = book(Integer.parseInt(r.m.group(2)));
        return b == null || sourceOf(b, r.m.group(1)) == null ? null : b;
    }

    static String encrypt(String plain) {
        try {
            Cipher c = Cipher.getInstance("AES/ECB/PKCS5Padding");
            c.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(AES_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return Base64.getEncoder().encodeToString(c.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private Resp catalog(Req r) {
        JSONObject b = siteBook(r);
        if (b == null) {
            return envelope(404, 404, "目录不存在", null);
        }
        int id = b.getIntValue("id");
        List<JSONObject> list = new ArrayList<>();
        for (int i = 0; i < chapterCount(b, sourceOf(b, r.m.group(1))); i++) {
            list.add(obj("name", encrypt(chapters(b).getJSONObject(i).getString("title")), "index", i,
                    "path", "/" + id + "/" + (i + 1) + ".txt", "url", "/" + id + "/" + (i + 1) + ".html"));
        }
        return ok(list);
    }

    /** The chapter at 1-based number n of the path, or null. */
    private JSONObject chapterAt(Req r) {
        JSONObject b = siteBook(r);
        int n = Integer.parseInt(r.m.group(3));
        return b == null || n < 1 || n > chapterCount(b, sourceOf(b, r.m.group(1))) ? null : chapters(b).getJSONObject(n - 1);
    }

    /** Plain UTF-8 text, one paragraph per line, without the title. */
    private Resp chapterText(Req r) {
        JSONObject ch = chapterAt(r);
        if (ch == null) {
            Resp resp = raw("text/plain; charset=utf-8", "章节不存在".getBytes(StandardCharsets.UTF_8));
            resp.status = 404;
            return resp;
        }
        String text = String.join("\n", ch.getJSONArray("paragraphs").toJavaList(String.class)) + "\n";
        return raw("text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private Resp originPage(Req r) {
        JSONObject ch = chapterAt(r);
        if (ch == null) {
            return html("章节不存在", "<p>章节不存在</p>");
        }
        StringBuilder sb = new StringBuilder("<h3>" + esc(ch.getString("title")) + "</h3>");
        for (String p : ch.getJSONArray("paragraphs").toJavaList(String.class)) {
            sb.append("<p>").append(esc(p)).append("</p>");
        }
        return html(ch.getString("title"), sb.toString());
    }

    // ------------------------------------------------------------------ rack and folders

    private JSONObject rackBookJson(RackBook rb) {
        JSONObject b = book(rb.bookId);
        JSONObject source = sourceOf(b, rb.site);
        return obj("source_novel_id", rb.bookId, "name", b.getString("title"), "author_name", b.getString("author_name"),
                "cover", cover(b), "book_status", b.getString("book_status"), "source", sourceJson(b, source));
    }

    private List<RackBook> booksIn(Account a, int folderId) {
        List<RackBook> list = new ArrayList<>();
        for (RackBook rb : a.rack.values()) {
            if (rb.folderId == folderId) {
                list.add(rb);
            }
        }
        return list;
    }

    /** A folder that lost its last book is removed. */
    private void dropIfEmpty(Account a, int folderId) {
        if (folderId != 0 && booksIn(a, folderId).isEmpty()) {
            a.folders.remove(folderId);
        }
    }

    private Resp rack(Req r, Account a) {
        List<JSONObject> list = new ArrayList<>();
        for (Folder f : a.folders.values()) {
            List<RackBook> in = booksIn(a, f.id);
            if (in.isEmpty()) {
                continue;
            }
            List<JSONObject> bookcases = new ArrayList<>();
            for (RackBook rb : in) {
                bookcases.add(rackBookJson(rb));
            }
            list.add(obj("is_folder", true, "id", String.valueOf(f.id), "bookcase_id", 0, "bookcase_folder_id", f.id,
                    "created_at", f.createdAt, "top_at_timestamp", f.top, "name", f.name,
                    "bookcases_count", in.size(), "bookcases", bookcases, "source_novel_id", 0));
        }
        for (RackBook rb : booksIn(a, 0)) {
            JSONObject o = obj("is_folder", false, "id", String.valueOf(rb.bookcaseId), "bookcase_id", rb.bookcaseId,
                    "bookcase_folder_id", 0, "created_at", rb.createdAt, "top_at_timestamp", rb.top,
                    "bookcases_count", 0, "bookcases", new ArrayList<>());
            o.putAll(rackBookJson(rb));
            list.add(o);
        }
        list.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("top_at_timestamp"))
                .thenComparing(o -> o.getString("created_at")).reversed());
        return ok(list);
    }

    private RackBook addBook(Account a, JSONObject b) {
        RackBook rb = a.rack.get(b.getIntValue("id"));
        if (rb == null) {
            rb = new RackBook();
            rb.bookcaseId = nextId++;
            rb.bookId = b.getIntValue("id");
            rb.site = b.getJSONArray("sources").getJSONObject(0).getString("site");
            rb.createdAt = now();
            a.rack.put(rb.bookId, rb);
        }
        return rb;
    }

    private Resp addToRack(Req r, Account a) {
        JSONObject b = book(r.intParam("source_novel_id", 0));
        if (b == null) {
            return fail("书籍不存在");
        }
        addBook(a, b);
        return ok(null);
    }

    private Resp deleteFromRack(Req r, Account a) {
        String ids = r.param("source_novel_ids");
        if (ids != null) {
            for (String id : ids.split(",")) {
                RackBook rb = id.trim().isEmpty() ? null : a.rack.remove(Integer.parseInt(id.trim()));
                if (rb != null) {
                    dropIfEmpty(a, rb.folderId);
                }
            }
        }
        return ok(null);
    }

    private Resp top(Req r, Account a) {
        RackBook rb = a.rack.get(r.intParam("source_novel_id", 0));
        if (rb == null) {
            return fail("书架中没有这本书");
        }
        rb.top = System.currentTimeMillis();
        return ok(null);
    }

    /** Legacy move: ids are bookcase ids. */
    private Resp moveToFolder(Req r, Account a) {
        Folder f = a.folders.get(r.intParam("folder_id", 0));
        if (f == null) {
            return fail("分组不存在");
        }
        JSONArray ids = r.body.getJSONArray("ids");
        for (int i = 0; ids != null && i < ids.size(); i++) {
            for (RackBook rb : a.rack.values()) {
                if (String.valueOf(rb.bookcaseId).equals(ids.getString(i))) {
                    int old = rb.folderId;
                    rb.folderId = f.id;
                    dropIfEmpty(a, old);
                }
            }
        }
        return ok(null);
    }

    private JSONObject folderJson(Account a, Folder f) {
        List<JSONObject> covers = new ArrayList<>();
        for (RackBook rb : booksIn(a, f.id)) {
            covers.add(obj("novel", obj("cover", cover(book(rb.bookId)))));
        }
        return obj("bookcase_folder_id", f.id, "id", String.valueOf(f.id), "name", f.name,
                "bookcases_count", covers.size(), "bookcases", covers);
    }

    private Resp folders(Req r, Account a) {
        List<JSONObject> list = new ArrayList<>();
        for (Folder f : a.folders.values()) {
            list.add(folderJson(a, f));
        }
        return ok(list);
    }

    private Resp createFolder(Req r, Account a) {
        String name = r.param("name");
        if (name == null || name.trim().isEmpty()) {
            return fail("请输入分组名称");
        }
        Folder f = new Folder();
        f.id = nextId++;
        f.name = name.trim();
        f.createdAt = now();
        a.folders.put(f.id, f);
        return ok(folderJson(a, f));
    }

    /** Moves one book (from the top level or another folder) into the folder; adds it if absent. */
    private Resp appendToFolder(Req r, Account a) {
        Folder f = a.folders.get(r.intParam("bookcase_folder_id", 0));
        JSONObject b = book(r.intParam("source_novel_ids", 0));
        if (f == null || b == null) {
            return fail(f == null ? "分组不存在" : "书籍不存在");
        }
        RackBook rb = addBook(a, b);
        int old = rb.folderId;
        rb.folderId = f.id;
        dropIfEmpty(a, old);
        return ok(null);
    }

    private Resp renameFolder(Req r, Account a) {
        Folder f = a.folders.get(r.intParam("bookcase_folder_id", 0));
        String name = r.param("name");
        if (f == null || name == null || name.trim().isEmpty()) {
            return fail(f == null ? "分组不存在" : "请输入分组名称");
        }
        f.name = name.trim();
        return ok(null);
    }

    /** Disbands the folder: its books go back to the top level. */
    private Resp deleteFolder(Req r, Account a) {
        int id = r.intParam("bookcase_folder_ids", 0);
        for (RackBook rb : booksIn(a, id)) {
            rb.folderId = 0;
        }
        a.folders.remove(id);
        return ok(null);
    }

    // ------------------------------------------------------------------ feedback, notices

    /** Top-level {code, message, data} with the option texts of the type. */
    private Resp questions(String type) {
        JSONArray list = db.getJSONObject("questions").getJSONArray(type == null ? "" : type);
        return ok(list == null ? new ArrayList<>() : list);
    }

    /** Stores the feedback with an acknowledgement reply, which raises has_new_reply until it is read. */
    private Resp submitFeedback(Req r, Account a) {
        JSONObject f = obj("id", nextId++, "owner", a.id, "created_at", now(), "read", false,
                "reply", "您的反馈已收到，我们会尽快处理，感谢您的支持！");
        for (String key : new String[]{"type", "question", "dp_novel_id", "desc", "contact", "version", "kind",
                "device", "uuid", "source", "source_site", "source_chapter_name", "source_chapter_url"}) {
            f.put(key, r.param(key));
        }
        feedbacks.add(f);
        return ok(null);
    }

    private Resp noticeList(Req r) {
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject n : notices()) {
            items.add(obj("created_at", n.getString("created_at"), "type", n.getString("type"), "content", n.getString("content")));
        }
        return paged(items, r.intParam("page", 1), r.intParam("pagesize", 10));
    }

    // ------------------------------------------------------------------ H5 pages, static files

    /** One page for "/h5/#/about/disclaimer" and "/h5/#/about/policy": the fragment picks the text. */
    private static String h5AboutPage() {
        return "<div id=\"disclaimer\" style=\"display:none\"><h3>免责声明</h3><p>本应用中的书籍均为演示用的原创内容，"
                + "与任何真实作品无关。</p></div>"
                + "<div id=\"policy\" style=\"display:none\"><h3>隐私政策</h3><p>我们只在本机保存您的账号、书架与反馈信息，"
                + "不会向第三方提供。</p></div>"
                + "<script>var id=location.hash.indexOf('policy')>=0?'policy':'disclaimer';"
                + "document.getElementById(id).style.display='block';</script>";
    }

    /** The owner comes from a "token" query parameter or the Authorization header; without one, all feedback. */
    private List<JSONObject> visibleFeedback(Req r) {
        Account a = tokens.get(r.param("token") != null ? r.param("token") : r.token == null ? "" : r.token);
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject f : feedbacks) {
            if (a == null || f.getString("owner").equals(a.id)) {
                list.add(f);
            }
        }
        return list;
    }

    private static String feedbackHtml(JSONObject f) {
        return "<div style=\"border-bottom:1px solid #ddd;padding:8px 0\"><p>" + esc(f.getString("created_at"))
                + " · " + esc(f.getString("question")) + "</p><p>" + esc(f.getString("desc")) + "</p>"
                + "<p style=\"color:#3a7\">回复：" + esc(f.getString("reply")) + "</p></div>";
    }

    private Resp feedbackListPage(Req r) {
        StringBuilder sb = new StringBuilder("<h3>我的反馈</h3>");
        List<JSONObject> list = visibleFeedback(r);
        if (list.isEmpty()) {
            sb.append("<p>暂无反馈记录</p>");
        }
        for (JSONObject f : list) {
            sb.append("<a href=\"/h5/feed-back/detail?id=").append(f.getIntValue("id")).append("\">")
                    .append(feedbackHtml(f)).append("</a>");
        }
        return html("我的反馈", sb.toString());
    }

    /** Shows one feedback (?id=) or all visible ones, and marks what it shows as read. */
    private Resp feedbackDetailPage(Req r) {
        int id = r.intParam("id", 0);
        StringBuilder sb = new StringBuilder("<h3>反馈详情</h3>");
        for (JSONObject f : id == 0 ? visibleFeedback(r) : feedbacks) {
            if (id == 0 || f.getIntValue("id") == id) {
                sb.append(feedbackHtml(f));
                f.put("read", true);
            }
        }
        return html("反馈详情", sb.toString());
    }

    private Resp staticFile(Req r) throws IOException {
        File root = new File(dataDir, "static").getCanonicalFile();
        File f = new File(root, URLDecoder.decode(r.m.group(1), StandardCharsets.UTF_8)).getCanonicalFile();
        if (!f.getPath().startsWith(root.getPath() + File.separator) || !f.isFile()) {
            Resp resp = raw("text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            resp.status = 404;
            return resp;
        }
        String name = f.getName();
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".ttf") ? "font/ttf" : "application/octet-stream";
        return raw(type, Files.readAllBytes(f.toPath()));
    }
}
