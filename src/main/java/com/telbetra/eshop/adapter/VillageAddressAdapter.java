/*
 * Shows each saved address with its village name on one line, and the receiver name and address
 * joined by a space on the next. Tapping a row stores that address's village id through
 * UsrCacheManager, shows a toast naming the village, sets RESULT_OK and finishes the activity. The
 * caller sees only RESULT_OK; the village id travels through UsrCacheManager, not through a result
 * intent.
 */
package com.telbetra.eshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbetra.eshop.AppHelper;
import com.telbetra.eshop.R;
import com.telbetra.eshop.manage.UsrCacheManager;
import com.telbetra.eshop.model.useraddress.AddresslistReturn;
import com.telbetra.eshop.util.StringUtil;

import java.util.List;

/**
 * The user's addresses on the village choice screen: a tap takes that address's village as the
 * user's village and closes the screen with RESULT_OK.
 */
public class VillageAddressAdapter extends BaseAdapter {

    private final Activity activity;
    private final List<AddresslistReturn> data;
    private final LayoutInflater inflater;

    public VillageAddressAdapter(Activity activity, List<AddresslistReturn> data) {
        this.activity = activity;
        this.data = data;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView and getItem are not asked for any position.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.village_address_item, parent, false);
        }
        final AddresslistReturn address = data.get(position);
        ((TextView) convertView.findViewById(R.id.txtVillageName)).setText(StringUtil.nullToEmpty(address.getVillage()));
        ((TextView) convertView.findViewById(R.id.txtVillageAddress)).setText(
                StringUtil.nullToEmpty(address.getRealname()) + " " + StringUtil.nullToEmpty(address.getAddress()));
        // Set on every bind so a recycled row points at its current address, not the one it showed
        // before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UsrCacheManager.setVillageid(activity, address.getVillageid());
                AppHelper.showToast(activity, "已选择小区：" + StringUtil.nullToEmpty(address.getVillage()));
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
            }
        });
        return convertView;
    }
}
