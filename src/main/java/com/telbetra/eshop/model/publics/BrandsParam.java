package com.telbetra.eshop.model.publics;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.brands: the brands of category cid.
 */
public class BrandsParam extends BaseParam {

	private String cid;

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}
}
