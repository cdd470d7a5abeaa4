/*
 * Tests the corelibs layer directly under Robolectric with MockWebServer, covering four areas.
 * These are stored preferences, how ResponseSubscriber handles success, error codes and network
 * failure, paging through ListPagePresenter and PaginationSubscriber, and RxBus filtering by type.
 * Requests go through ApiFactory and ResponseTransformer, with JSON answers scripted by
 * envelope(). pump() runs the main looper until a callback fills an AtomicReference. View records
 * each loading call in order, so the sequence the library makes can be compared as one list.
 */
package com.sytelix.novel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.corelibs.api.ApiFactory;
import com.corelibs.api.ResponseTransformer;
import com.corelibs.base.BasePaginationView;
import com.corelibs.pagination.presenter.ListPagePresenter;
import com.corelibs.subscriber.PaginationSubscriber;
import com.corelibs.subscriber.ResponseSubscriber;
import com.corelibs.subscriber.RxBusSubscriber;
import com.corelibs.subscriber.TokenExpired;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;
import com.sytelix.novel.base.BaseData;
import com.sytelix.novel.base.PageBaseData;
import com.sytelix.novel.bean.response.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.http.GET;
import retrofit2.http.Url;

/** The rules the base library's jobs rest on: stored settings, request outcomes, paging and the event bus. */
@RunWith(RobolectricTestRunner.class)
public class CoreLibsTest {

    interface Api {
        @GET Observable<BaseData<Host>> host(@Url String url);
        @GET Observable<PageBaseData<List<Host.ChapterBean>>> page(@Url String url);
    }

    /** Records what the library tells the screen. */
    static class View implements BasePaginationView {
        /**
         * The loading calls in the order the library makes them: "show", "hide", "completed" and
         * "all", plus data markers added by Pages.
         */
        final List<String> calls = new ArrayList<>();
        public Context getViewContext() { return null; }
        public void showLoading() { calls.add("show"); }
        public void hideLoading() { calls.add("hide"); }
        public void showClickButtonLoading() { }
        public void finishView() { }
        public void onLoadingCompleted() { calls.add("completed"); }
        public void onAllPageLoaded() { calls.add("all"); }
    }

    /**
     * Network callbacks are posted to the main looper, which runs only when idled. This loop idles
     * it every 10 ms until the reference is set or 10 seconds pass. On timeout it returns quietly
     * and leaves the failure to the assertion that follows.
     */
    private static void pump(AtomicReference<?> done) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (done.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * For example, envelope(200, "ok", "[]", "true") gives
     * {"code":200,"message":"ok","data":[],"meta":{"has_more":true}}, and a null meta leaves out
     * the meta object. The message is not escaped.
     */
    private static String envelope(int code, String message, String data, String meta) {
        return "{\"code\":" + code + ",\"message\":\"" + message + "\",\"data\":" + data
                + (meta == null ? "" : ",\"meta\":{\"has_more\":" + meta + "}") + "}";
    }

    @Test
    public void preferencesKeepNestedObjectAndAnswerNullWhenAbsent() {
        // Clearing first keeps data saved by an earlier test from affecting the first null check.
        PreferencesHelper.remove(Host.class);
        assertNull(PreferencesHelper.getData(Host.class));
        Host h = new Host();
        Host.HostBean s = new Host.HostBean();
        s.setHost("http://img");
        h.setStaticx(s);
        Host.ChapterBean c = new Host.ChapterBean();
        c.setName_abbr("ab");
        h.setChapter(Arrays.asList(c));
        // After the round trip, both the nested HostBean and the list inside Host must come back
        // intact.
        PreferencesHelper.saveData(h);
        Host back = PreferencesHelper.getData(Host.class);
        assertEquals("http://img", back.getStaticx().getHost());
        assertEquals("ab", back.getChapter().get(0).getName_abbr());
        PreferencesHelper.remove(Host.class);
        assertNull(PreferencesHelper.getData(Host.class));
    }

    /** Success reaches success(); a failed code and a network error are toasted, never passed on; loading ends. */
    @Test
    @SuppressWarnings("unchecked")
    public void responseSubscriberSuccessFailureAndNetworkError() throws Exception {
        // The three queued answers are used in order, one for each pass of the loop below.
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody(envelope(200, "ok", "{\"static\":{\"host\":\"h1\"}}", null)));
        web.enqueue(new MockResponse().setBody(envelope(500, "书源不存在", "null", null)));
        web.enqueue(new MockResponse().setBody(envelope(401, "expired", "null", null)));
        web.start();
        Api api = ApiFactory.getFactory().create(Api.class);
        AtomicReference<Object> expired = new AtomicReference<>();
        // The subscription is made before any request, so the TokenExpired event from the 401
        // answer cannot be missed.
        RxBus.getDefault().toObservable(TokenExpired.class).subscribe(new RxBusSubscriber<TokenExpired>() {
            @Override public void receive(TokenExpired t) { expired.set(t); }
        });
        // For each answer this is the expected result: the host value on success, otherwise the
        // toast text, which is the server's message.
        String[] bodies = {"h1", "书源不存在", "expired"};
        for (String expect : bodies) {
            View v = new View();
            AtomicReference<Object> got = new AtomicReference<>();
            api.host(web.url("/h").toString()).compose(new ResponseTransformer<>())
                    .subscribe(new ResponseSubscriber<BaseData<Host>>(v) {
                        @Override public void success(BaseData<Host> d) { got.set(d); }
                        // Calling super lets the library toast the error and end loading before
                        // the test records the outcome.
                        @Override public void onError(Throwable e) { super.onError(e); got.set(e); }
                    });
            pump(got);
            if (expect.equals("h1")) {
                assertEquals("h1", ((BaseData<Host>) got.get()).data.getStaticx().getHost());
            } else {
                assertTrue(got.get() instanceof ResponseTransformer.ApiException);
                assertEquals(expect, ShadowToast.getTextOfLatestToast());
            }
            // A ResponseSubscriber built with a view only hides loading and never shows it, on
            // success and on failure alike.
            assertEquals(Arrays.asList("hide"), v.calls);
        }
        // The bus event may be delivered after the last callback, so the looper is pumped again
        // for it.
        pump(expired);
        assertNotNull("a 401 code posts TokenExpired", expired.get());
        String url = web.url("/h").toString();
        // With the server shut down, the next request fails to connect.
        web.shutdown();
        AtomicReference<Object> err = new AtomicReference<>();
        api.host(url).compose(new ResponseTransformer<>()).subscribe(new ResponseSubscriber<BaseData<Host>>() {
            @Override public void success(BaseData<Host> d) { err.set("success"); }
            @Override public void onError(Throwable e) { super.onError(e); err.set(e); }
        });
        pump(err);
        // The connection error reaches onError as an IOException, and the toast shows the
        // library's generic network message.
        assertTrue(err.get() instanceof java.io.IOException);
        assertEquals("网络连接失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }

    static class Pages extends ListPagePresenter<View> {
        final List<Integer> pages = new ArrayList<>();
        /**
         * Reset at the start of every load, so pump waits for that call's own completion or error.
         */
        AtomicReference<Object> done = new AtomicReference<>();
        public void onStart() { }

        void load(Api api, String url, boolean refresh) {
            done.set(null);
            // doPagination decides whether a request goes out and moves the page number. Once the
            // last page has loaded it returns false and nothing is sent.
            if (!doPagination(refresh)) return;
            pages.add(getPageNo());
            api.page(url).compose(bindToLifeCycle()).compose(new ResponseTransformer<>())
                    .subscribe(new PaginationSubscriber<PageBaseData<List<Host.ChapterBean>>>(view, this, refresh) {
                        @Override protected void onDataNotNull(PageBaseData<List<Host.ChapterBean>> d) {
                            view.calls.add("data" + d.data.size() + d.getMeta().isHas_more());
                        }
                        // Both hooks hand the library the page's list, and the library judges the
                        // page by that list's size.
                        @Override protected Object getCondition(PageBaseData<List<Host.ChapterBean>> d, boolean r) { return d.data; }
                        @Override protected List getListResult(PageBaseData<List<Host.ChapterBean>> d, boolean r) { return d.data; }
                        @Override public void onComplete() { super.onComplete(); done.set("x"); }
                        @Override public void onError(Throwable e) { super.onError(e); done.set(e); }
                    });
        }
    }

    /** Refresh asks page 1, load-more page 2; a short page ends the list and a further load-more sends nothing. */
    @Test
    public void listPagePresenterFirstNextAndLastPage() throws Exception {
        // Twenty items make a full page, so loading may continue past it.
        StringBuilder full = new StringBuilder("[");
        for (int i = 0; i < 20; i++) full.append(i == 0 ? "" : ",").append("{\"name_abbr\":\"c").append(i).append("\"}");
        full.append("]");
        MockWebServer web = new MockWebServer();
        web.enqueue(new MockResponse().setBody(envelope(200, "ok", full.toString(), "true")));
        // The second answer fails with a 500.
        web.enqueue(new MockResponse().setResponseCode(500));
        web.enqueue(new MockResponse().setBody(envelope(200, "ok", "[{\"name_abbr\":\"z\"}]", "false")));
        web.start();
        Api api = ApiFactory.getFactory().create(Api.class);
        View v = new View();
        Pages p = new Pages();
        // attachView is called through reflection to set the presenter's view, which load() then
        // uses for its subscriber.
        java.lang.reflect.Method attach = com.corelibs.base.BasePresenter.class
                .getDeclaredMethod("attachView", com.corelibs.base.BaseView.class);
        attach.setAccessible(true);
        attach.invoke(p, v);
        String url = web.url("/p").toString();
        p.load(api, url, true);
        pump(p.done);
        p.load(api, url, false);   // fails: the same page is asked again next time
        pump(p.done);
        p.load(api, url, false);
        pump(p.done);
        // The last page was short, so this fourth load must send nothing, and the request count
        // stays the same.
        int before = web.getRequestCount();
        p.load(api, url, false);
        assertEquals(before, web.getRequestCount());
        // Pages 1, 2, 2: the failed page 2 is asked for again.
        assertEquals(Arrays.asList(1, 2, 2), p.pages);
        // The trace, load by load. Refresh gives show, data20true, hide, completed. The failure
        // gives hide, completed. The last page gives data1false, hide, completed. The load that
        // sends nothing gives completed, all.
        assertEquals(Arrays.asList("show", "data20true", "hide", "completed", "hide", "completed",
                "data1false", "hide", "completed", "completed", "all"), v.calls);
        web.shutdown();
    }

    @Test
    public void rxBusDeliversOnlyItsTypeToSubscriber() {
        List<String> got = new ArrayList<>();
        RxBus.getDefault().toObservable(String.class).subscribe(new RxBusSubscriber<String>() {
            @Override public void receive(String s) { got.add(s); }
        });
        // The Integer is filtered out by the String subscription.
        RxBus.getDefault().send(42);
        RxBus.getDefault().send("refresh");
        // Delivery happens on the main looper, so it is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("refresh"), got);
    }
}
