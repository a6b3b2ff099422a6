package com.telbetra.eshop.activity;

import com.telbetra.eshop.util.X5WebView;

/**
 * ChoseVillageWebActivity's page events: links open in the same web view (the page calls back into
 * the app through the "Yco" bridge, not through links).
 */
public class VillageWebListener implements X5WebView.MyListener {

    private final ChoseVillageWebActivity activity;

    public VillageWebListener(ChoseVillageWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(X5WebView view, String url) {
        return false;
    }

    @Override
    public void onPageFinished(X5WebView view, String url) {
    }
}
