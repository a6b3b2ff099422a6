package com.telbetra.eshop.activity;

import android.view.View;

import com.telbetra.api.APICallBack;
import com.telbetra.eshop.AppHelper;
import com.telbetra.eshop.adapter.VillageAddressAdapter;
import com.telbetra.eshop.model.useraddress.AddresslistReturn;

import java.util.List;

/**
 * Useraddress.addresslist result for ChooseVillagePositionActivity: the user's addresses are listed
 * so one of their villages can be picked; the tip above the list shows only when there are some.
 */
public class VillageLoadCallback extends APICallBack<List<AddresslistReturn>> {

    private final ChooseVillagePositionActivity activity;

    public VillageLoadCallback(ChooseVillagePositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<AddresslistReturn> list) {
        activity.progress.dismiss();
        if (list != null) {
            activity.addressList.addAll(list);
        }
        activity.listAdapter = new VillageAddressAdapter(activity, activity.addressList);
        activity.villageList.setAdapter(activity.listAdapter);
        activity.tipView.setVisibility(activity.addressList.size() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void error(String msg) {
        super.error(msg);
        activity.progress.dismiss();
        activity.tipView.setVisibility(View.GONE);
        AppHelper.showToast(activity, msg);
    }

    @Override
    public void stop() {
        super.stop();
        activity.progress.dismiss();
    }
}
