package com.telbetra.eshop.adapter;

import android.content.Context;

import com.telbetra.eshop.R;

import java.util.List;

/**
 * Hot search words (Search.getkeywords) of the search screen, one word a cell.
 */
public class HotSearchAdapter extends SearchAdapter {

	public HotSearchAdapter(Context context, List<String> data) {
		super(context, data, R.layout.grid_hot_search_item);
	}
}
