package com.telbetra.eshop.appmodel.goods;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.indexcategory: pid asks for the children of a category.
 */
public class ListParam extends BaseParam {

	private int pid;

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
