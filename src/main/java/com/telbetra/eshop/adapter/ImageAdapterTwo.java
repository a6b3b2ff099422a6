package com.telbetra.eshop.adapter;

import android.content.Context;

import com.telbetra.eshop.model.publics.Home;

import java.util.List;

/**
 * 首页轮播图Adapter (typeid 6): the same pictures and taps as ImageAdapter, for another carousel.
 */
public class ImageAdapterTwo extends ImageAdapter {

	public ImageAdapterTwo(Context context, List<Home> data) {
		super(context, data);
	}
}
