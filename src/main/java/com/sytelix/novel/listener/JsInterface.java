/*
 * WebView bridge: page JavaScript calls getUserInfo with a string, which is passed unchanged to
 * the HtmlInterface given at construction.
 */
package com.sytelix.novel.listener;

import android.content.Context;
import android.webkit.JavascriptInterface;

public class JsInterface {

    private final Context context;
    private HtmlInterface htmlInterface;


    public JsInterface(Context context, HtmlInterface htmlInterface) {
        this.context = context;
        this.htmlInterface = htmlInterface;
    }

    /**
     * This runs on the WebView's background thread, so the callback must post any UI work to the
     * main thread.
     */
    @JavascriptInterface
    public void getUserInfo(String msg) {
        htmlInterface.getUserInfo(msg);
    }


    public interface HtmlInterface {
        void getUserInfo(String msg);
    }



}
