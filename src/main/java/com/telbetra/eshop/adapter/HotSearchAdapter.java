package com.telbetra.eshop.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telbetra.eshop.R;

import java.util.List;

/**
 * Hot search words (Search.getkeywords) of the search screen, one word a cell.
 */
public class HotSearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> data;

	public HotSearchAdapter(Context context, List<String> data) {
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.grid_hot_search_item, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txtHotWord)).setText(data.get(position));
		return convertView;
	}
}
