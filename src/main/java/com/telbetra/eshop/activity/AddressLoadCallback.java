package com.telbetra.eshop.activity;

import android.view.View;

import com.telbetra.api.APICallBack;
import com.telbetra.eshop.AppHelper;
import com.telbetra.eshop.model.useraddress.AddresslistReturn;
import com.telbetra.eshop.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Useraddress.addresslist result for CartActivity: keeps the list for the address chooser and
 * shows the delivery address in the header, the one chosen before or else the first (default)
 * one; with no address the header shows its empty state.
 */
public class AddressLoadCallback extends APICallBack<List<AddresslistReturn>> {

    private final CartActivity activity;

    public AddressLoadCallback(CartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<AddresslistReturn> list) {
        activity.closeProgress();
        activity.addressList = list == null ? new ArrayList<AddresslistReturn>() : list;
        if (activity.addressList.size() == 0) {
            activity.addressLayout.setVisibility(View.GONE);
            activity.emptyAddressLayout.setVisibility(View.VISIBLE);
            return;
        }
        if (CartActivity.addressInfo == null) {
            CartActivity.addressInfo = activity.addressList.get(0);
        }
        AddresslistReturn address = CartActivity.addressInfo;
        activity.addressId = StringUtil.toInt(StringUtil.nullToEmpty(address.getAddressid()));

        StringBuffer sb = new StringBuffer();
        if (!StringUtil.nullToEmpty(address.getVillage()).equals("")) {
            sb.append(address.getVillage());
        }
        if (!StringUtil.nullToEmpty(address.getAddress()).equals("")) {
            sb.append(" " + address.getAddress());
        }
        activity.emptyAddressLayout.setVisibility(View.GONE);
        activity.addressLayout.setVisibility(View.VISIBLE);
        activity.nameView.setText(address.getRealname());
        activity.mobileView.setText(address.getMobile());
        activity.addressDetailView.setText(sb.toString());
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        activity.closeProgress();
        if (activity.addressList == null) {
            activity.addressList = new ArrayList<AddresslistReturn>();
        }
        AppHelper.showToast(activity, msg);
    }

    @Override
    public void stop() {
        super.stop();
        activity.closeProgress();
    }
}
