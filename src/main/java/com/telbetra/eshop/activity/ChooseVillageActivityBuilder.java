package com.telbetra.eshop.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens ChooseVillagePositionActivity_ (the village choice screen).
 */
public class ChooseVillageActivityBuilder extends ActivityIntentBuilder<ChooseVillageActivityBuilder> {

    public ChooseVillageActivityBuilder(Context context) {
        super(context, ChooseVillagePositionActivity_.class);
    }

    @Override
    public void startForResult(int requestCode) {
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).startActivityForResult(get(), requestCode);
        } else {
            getContext().startActivity(get());
        }
    }
}
