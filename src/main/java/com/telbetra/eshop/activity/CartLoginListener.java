package com.telbetra.eshop.activity;

import com.telbetra.eshop.AppHelper;
import com.telbetra.eshop.widget.LoginPopWindow;

/** After signing in from CartActivity's login popup, the user's addresses and cart are loaded. */
public class CartLoginListener implements LoginPopWindow.LoginListener {

    private final CartActivity activity;

    public CartLoginListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success() {
        AppHelper.showToast(activity, "登录成功");
        activity.loadAddress();
        activity.loadCart();
    }
}
