/*
 * Stand-in for Tencent X5's WebChromeClient (com.tencent.smtt.sdk, not served by any registry):
 * page title and load progress, called by the X5 WebView stand-in from an
 * android.webkit.WebChromeClient.
 */
package com.tencent.smtt.sdk;

public class WebChromeClient {

    public void onProgressChanged(WebView view, int newProgress) {
    }

    public void onReceivedTitle(WebView view, String title) {
    }
}
