/*
 * Supplies one text cell per brand. getView inflates grid_share_item only when no recycled view is
 * offered, keeps the brand TextView in a ViewHolder stored as the view's tag, and on every call
 * rebinds the brand name of the row at that position.
 */
package com.telbetra.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbetra.eshop.R;
import com.telbetra.eshop.model.publics.BrandsReturn;

import java.util.List;

/**
 * Brand cells of the brand filter popup (Publics.brands). The list is held by reference: the
 * popup refills it and calls notifyDataSetChanged.
 */
public class ShareAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Not copied, so the caller's later changes show after notifyDataSetChanged, and positions
	 * index this same list.
	 */
	private List<BrandsReturn> data;

	public ShareAdapter(Context context, List<BrandsReturn> data) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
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
		// Item ids are just positions, so they change when the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_share_item, parent, false);
			holder = new ViewHolder();
			holder.txtBrandName = (TextView) convertView.findViewById(R.id.txtBrandName);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtBrandName.setText(data.get(position).getBrandname());
		return convertView;
	}

	private class ViewHolder {
		TextView txtBrandName;
	}
}
