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
 * Keyword rows of the search screen: recent searches and the suggestions shown while typing.
 */
public class SearchAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List<String> data;
	private int layout;

	public SearchAdapter(Context context, List<String> data) {
		this(context, data, R.layout.list_search_item);
	}

	/** The same words in another cell layout (with a TextView txtKeyword). */
	protected SearchAdapter(Context context, List<String> data, int layout) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.layout = layout;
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
			convertView = inflater.inflate(layout, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txtKeyword)).setText(data.get(position));
		return convertView;
	}
}
