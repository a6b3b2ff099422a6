package com.telbetra.eshop.activity;

import android.view.View;

/** A tap on CartActivity's address header opens the address choice. */
public class CartHeaderClickListener implements View.OnClickListener {

    private final CartActivity activity;

    public CartHeaderClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseAddress();
    }
}
