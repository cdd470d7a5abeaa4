package com.sytelix.novel.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.corelibs.base.BaseActivity;
import com.corelibs.base.BasePresenter;
import com.sytelix.novel.R;
import com.sytelix.novel.helper.UserHelper;
import com.sytelix.novel.listener.JsInterface;
import com.sytelix.novel.widget.NavTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows a web page under a title bar. The first page is requested with the user's (or visitor's)
 * Authorization header, so per-user pages such as the feedback list know who asks. Pages reach
 * the app through the "android" JavaScript object: android.getUserInfo(msg) is answered by calling
 * the page's onUserInfo(info), where info is {"token": "Bearer ..."}.
 */
public class WebViewActivity extends BaseActivity implements JsInterface.HtmlInterface {

    /**
     * Extra keys; PushReceiver builds its Intent with the same names.
     */
    private static final String WEB_TITLE = "WEB_TITLE";
    private static final String WEB_URL = "WEB_URL";

    @BindView(R.id.navTitleBar)
    NavTitleBar navTitleBar;
    @BindView(R.id.webView)
    WebView webView;

    public static Intent getLaunchIntent(Context context, String title, String url) {
        Intent intent = new Intent();
        intent.putExtra(WEB_TITLE, title);
        intent.putExtra(WEB_URL, url);
        intent.setClass(context, WebViewActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void init(Bundle savedInstanceState) {
        navTitleBar.setTitle(getIntent().getStringExtra(WEB_TITLE));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this screen instead of an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.addJavascriptInterface(new JsInterface(this, this), "android");
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", UserHelper.getBearerToken());
        webView.loadUrl(getIntent().getStringExtra(WEB_URL), headers);
    }

    /**
     * Called by the page from a WebView thread; the answer goes back on the UI thread.
     */
    @Override
    public void getUserInfo(String msg) {
        final JSONObject info = new JSONObject();
        try {
            info.put("token", UserHelper.getBearerToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript("onUserInfo(" + info + ")", null);
            }
        });
    }

    /**
     * Back goes through the page history first.
     */
    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
