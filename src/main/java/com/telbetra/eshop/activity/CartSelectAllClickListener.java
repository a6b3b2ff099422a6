package com.telbetra.eshop.activity;

import android.view.View;

import com.telbetra.eshop.model.cart.SelfRunModel;

/**
 * CartActivity's 全选 box: ticked, every item of the cart is selected; unticked, none is. The bar
 * is then recomputed.
 */
public class CartSelectAllClickListener implements View.OnClickListener {

    private final CartActivity activity;

    public CartSelectAllClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean all = CartActivity.selectAllBox.isChecked();
        for (SelfRunModel model : CartActivity.allItems) {
            model.setChecked(all);
        }
        CartActivity.selectedItems.clear();
        CartActivity.notSelectedItems.clear();
        if (all) {
            CartActivity.selectedItems.addAll(CartActivity.allItems);
        } else {
            CartActivity.notSelectedItems.addAll(CartActivity.allItems);
        }
        CartActivity.adapter.notifyDataSetChanged();
        CartActivity.handler.sendEmptyMessage(1);
    }
}
