/*
 * The int id fits ListParam.pid directly. Child ids in ListReturn are strings and need
 * Integer.parseInt first.
 */
package com.telbetra.eshop.appmodel.goods;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.indexcategory top level item.
 */
public class ClassifyReturn extends BaseParam {

	private int id;
	private String categoryname;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}
}
