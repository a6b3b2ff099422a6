/*
 * Lists villages with a letter header above the first village of each letter, and turns a tap into
 * the chosen village on the add-address screen. getView asks getPositionForSection for the row's
 * letter and shows the header only when the answer is that same row, so the list must arrive
 * grouped by letter for every group to get one header. The tap writes into static fields of
 * AddAddressActivity_, so that screen's txtZone must already exist when this picker is shown.
 */
package com.telbetra.eshop.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbetra.eshop.R;
import com.telbetra.eshop.activity.AddAddressActivity_;
import com.telbetra.eshop.model.useraddress.AddresslistParam;
import com.telbetra.eshop.model.useraddress.GetVillageReturn;

import java.util.List;

/**
 * Villages of one district sorted by their first letter; the first row of each letter shows the
 * letter. Tapping a village hands it to the add-address form and closes the picker.
 */
public class SortAdapter extends BaseAdapter {

	private Activity act;
	private LayoutInflater inflater;
	private List<GetVillageReturn> data;

	public SortAdapter(Activity act, List<GetVillageReturn> data) {
		this.act = act;
		this.data = data;
		inflater = LayoutInflater.from(act);
	}

	/**
	 * Swaps in a new list and redraws; getPositionForSection then scans the new list.
	 */
	public void updateListView(List<GetVillageReturn> data) {
		this.data = data;
		notifyDataSetChanged();
	}

	/** The first row whose letter is the given one, or -1. */
	public int getPositionForSection(int section) {
		// Linear scan from the top, run once per bound row. For py values A, A, B, rows 0 and 2
		// get headers and row 1 does not, since the scan for A stops at row 0.
		for (int i = 0; i < data.size(); i++) {
			if (data.get(i).getPy().toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getCount() {
		return data.size();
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
	public View getView(int position, View view, ViewGroup parent) {
		final GetVillageReturn model = data.get(position);
		if (view == null) {
			view = inflater.inflate(R.layout.list_sort_village_item, null);
		}
		TextView txtCatalog = (TextView) view.findViewById(R.id.txtCatalog);
		TextView txtVillage = (TextView) view.findViewById(R.id.txtVillage);
		if (position == getPositionForSection(model.getPy().charAt(0))) {
			txtCatalog.setVisibility(View.VISIBLE);
			txtCatalog.setText(model.getPy());
		} else {
			txtCatalog.setVisibility(View.GONE);
		}
		txtVillage.setText(model.getVillagename());
		txtVillage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AddresslistParam addressInfo = new AddresslistParam();
				addressInfo.setVillageid(model.getId());
				addressInfo.setVillage(model.getVillagename());
				AddAddressActivity_.villageInfo = addressInfo;
				AddAddressActivity_.txtZone.setText(model.getVillagename());
				AddAddressActivity_.txtZone.setTextColor(act.getResources().getColor(R.color.add_address_txt));
				act.finish();
			}
		});
		return view;
	}
}
