package com.telbetra.eshop.activity;

import android.view.View;

/** CartActivity's 更换地址 opens the address choice. */
public class CartChangeAddressClickListener implements View.OnClickListener {

    private final CartActivity activity;

    public CartChangeAddressClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.chooseAddress();
    }
}
