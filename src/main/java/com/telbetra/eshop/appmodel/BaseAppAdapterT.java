package com.telbetra.eshop.appmodel;

import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * List adapter over an ArrayList of T, shown in context C. M names the manager type of the
 * subclass; subclasses write getView.
 */
public abstract class BaseAppAdapterT<T, M, C> extends BaseAdapter {

	protected C context;
	protected ArrayList<T> data;

	public BaseAppAdapterT(C context, ArrayList<T> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public T getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
