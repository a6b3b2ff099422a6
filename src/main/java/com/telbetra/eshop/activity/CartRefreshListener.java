package com.telbetra.eshop.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pulling CartActivity's list down loads the cart again. */
public class CartRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    private final CartActivity activity;

    public CartRefreshListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.loadCart();
    }
}
