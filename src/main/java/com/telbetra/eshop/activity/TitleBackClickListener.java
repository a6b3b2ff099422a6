package com.telbetra.eshop.activity;

import android.view.View;

/** ChoseVillageWebActivity's back arrow acts as the back key: a page back, or leave the screen. */
public class TitleBackClickListener implements View.OnClickListener {

    private final ChoseVillageWebActivity activity;

    public TitleBackClickListener(ChoseVillageWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
