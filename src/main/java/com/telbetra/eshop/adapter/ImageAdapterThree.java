package com.telbetra.eshop.adapter;

import android.content.Context;

import com.telbetra.eshop.model.publics.Home;

import java.util.List;

/**
 * 首页轮播图Adapter (typeid 9): the same pictures and taps as ImageAdapter, for another carousel.
 */
public class ImageAdapterThree extends ImageAdapter {

	public ImageAdapterThree(Context context, List<Home> data) {
		super(context, data);
	}
}
