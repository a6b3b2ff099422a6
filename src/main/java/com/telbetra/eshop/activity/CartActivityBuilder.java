package com.telbetra.eshop.activity;

import android.app.Activity;
import android.content.Context;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Builds the intent that opens CartActivity_ (the cart screen).
 */
public class CartActivityBuilder extends ActivityIntentBuilder<CartActivityBuilder> {

    public CartActivityBuilder(Context context) {
        super(context, CartActivity_.class);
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
