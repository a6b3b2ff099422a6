package com.telbetra.eshop.activity;

import android.view.View;

import com.google.gson.Gson;
import com.telbetra.eshop.util.CartUtil;

/**
 * CartActivity's 优惠券 button: lists the vouchers usable for the current selection; the choice
 * comes back to onActivityResult under request 1001.
 */
public class CartSettleClickListener implements View.OnClickListener {

    private final CartActivity activity;

    public CartSettleClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        CouponAct_.intent(activity)
                .dataJson(new Gson().toJson(CartUtil.getEnableVouchers(CartActivity.voucherList,
                        CartActivity.selectedItems)))
                .selectVoucher(CartActivity.selectedVoucher)
                .type(CouponAct.CouponType.enable)
                .startForResult(1001);
    }
}
