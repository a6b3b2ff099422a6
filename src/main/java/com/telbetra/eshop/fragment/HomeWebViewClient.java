package com.telbetra.eshop.fragment;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Keeps links of the web home page inside HomeWebFragment's WebView, loading each with the
 * fragment's request headers so the pages still know the app user.
 */
public class HomeWebViewClient extends WebViewClient {

    private HomeWebFragment fragment;

    public HomeWebViewClient(HomeWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url, fragment.params);
        return true;
    }
}
