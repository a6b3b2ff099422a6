package com.telbetra.eshop.activity;

import android.view.View;

/** ChooseVillagePositionActivity's 定位 row: locates the phone to find the nearest village. */
public class VillageLocateClickListener implements View.OnClickListener {

    private final ChooseVillagePositionActivity activity;

    public VillageLocateClickListener(ChooseVillagePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progress.show();
        activity.startLocation();
    }
}
