package com.telbetra.eshop.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.telbetra.eshop.model.cart.SelfRunModel;
import com.telbetra.eshop.model.cart.VoucherModel;
import com.telbetra.eshop.util.CartUtil;
import com.telbetra.eshop.util.StrUtil;

import java.util.List;

/**
 * CartActivity's handler. Message 1 recomputes the amount due for the selected items with the
 * chosen voucher (dropped when it no longer applies to the selection) and shows it in the bar:
 * the total, the summary, the select-all box and the count on the submit button.
 */
public class CartHandler extends Handler {

    public CartHandler() {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what != 1 || CartActivity.totalPriceView == null) {
            return;
        }
        List<VoucherModel> enable = CartUtil.getEnableVouchers(CartActivity.voucherList,
                CartActivity.selectedItems);
        if (CartActivity.selectedVoucher != null) {
            boolean usable = false;
            for (VoucherModel model : enable) {
                if (StrUtil.null2Str(model.getId()).equals(StrUtil.null2Str(CartActivity.selectedVoucher.getId()))) {
                    usable = true;
                    break;
                }
            }
            if (!usable) {
                CartActivity.selectedVoucher = null;
            }
        }
        CartActivity.selectedVouchers.clear();
        if (CartActivity.selectedVoucher != null) {
            CartActivity.selectedVouchers.add(CartActivity.selectedVoucher);
        }
        CartActivity.payPrice = CartUtil.getNeedPayMoney(CartActivity.selectedVoucher,
                CartActivity.selectedItems);
        CartActivity.totalPriceView.setText("￥ " + CartActivity.payPrice.getNeedPay());

        int count = 0;
        for (SelfRunModel model : CartActivity.selectedItems) {
            count += StrUtil.str2Int(model.getQuantity());
        }
        CartActivity.selectedCount = count;
        if (CartActivity.selectedVoucher != null) {
            CartActivity.summaryView.setText("使用" + CartActivity.selectedVoucher.getInfo()
                    + "，已优惠" + CartActivity.payPrice.getVoucherFee() + "元");
        } else {
            CartActivity.summaryView.setText(enable.size() + "张优惠券可用");
        }
        CartActivity.selectAllBox.setChecked(CartActivity.allItems.size() > 0
                && CartActivity.selectedItems.size() == CartActivity.allItems.size());
        CartActivity.submitButton.setText(count > 0 ? "结算(" + count + ")" : "结算");
    }
}
