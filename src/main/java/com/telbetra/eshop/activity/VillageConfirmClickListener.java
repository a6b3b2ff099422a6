package com.telbetra.eshop.activity;

import android.content.Intent;
import android.view.View;

/**
 * ChooseVillagePositionActivity's other row: opens the village web page (request 1001; an OK
 * result closes the choice screen too).
 */
public class VillageConfirmClickListener implements View.OnClickListener {

    private final ChooseVillagePositionActivity activity;

    public VillageConfirmClickListener(ChooseVillagePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityForResult(new Intent(activity, ChoseVillageWebActivity_.class), 1001);
    }
}
