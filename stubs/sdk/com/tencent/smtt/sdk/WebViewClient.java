/*
 * Stand-in for Tencent X5's WebViewClient (com.tencent.smtt.sdk, not served by any registry), with
 * the X5 signatures the app uses (callbacks take the X5 WebView). The X5 WebView stand-in calls it
 * from an android.webkit.WebViewClient; onDetectedBlankScreen is X5's own and is never called.
 */
package com.tencent.smtt.sdk;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;

public class WebViewClient {

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
    }

    public void onDetectedBlankScreen(String url, int screenId) {
    }

    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return null;
    }
}
