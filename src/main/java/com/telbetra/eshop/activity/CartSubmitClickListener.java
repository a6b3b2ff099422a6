package com.telbetra.eshop.activity;

import android.view.View;

import com.telbetra.eshop.AppHelper;
import com.telbetra.eshop.model.GoodsModel;
import com.telbetra.eshop.model.cart.GetListReturn;
import com.telbetra.eshop.model.cart.GetListReturn_1;
import com.telbetra.eshop.model.cart.SelfRunModel;

import java.util.ArrayList;
import java.util.List;

/**
 * CartActivity's 结算: the selected items (with the cart's vouchers and the chosen one) go to the
 * order confirmation screen, as from the cart tab.
 */
public class CartSubmitClickListener implements View.OnClickListener {

    private final CartActivity activity;

    public CartSubmitClickListener(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (CartActivity.selectedItems.size() <= 0 || CartActivity.cartResult == null) {
            AppHelper.showToast(activity, "您还未选择商品");
            return;
        }
        GetListReturn_1 selected = activity.filterSelectedItems(CartActivity.cartResult);
        GetListReturn order = new GetListReturn();
        order.setSelfrun(toItems(selected.getSellergroup()));
        order.setThirdparty(toItems(selected.getThirdgroup()));
        if (CartActivity.voucherList != null) {
            order.setVoucher(new ArrayList<>(CartActivity.voucherList));
        }
        AccountActiviy_.intent(activity).getListReturn(order)
                .selectVoucher(CartActivity.selectedVoucher).start();
    }

    private static List<SelfRunModel> toItems(List<GoodsModel> goods) {
        List<SelfRunModel> items = new ArrayList<SelfRunModel>();
        if (goods != null) {
            for (GoodsModel model : goods) {
                items.add((SelfRunModel) model);
            }
        }
        return items;
    }
}
