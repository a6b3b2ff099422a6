/*
 * A child category with id, name, picture and brand, all four as strings that stay null when
 * absent. To reuse its id as ListParam.pid it must be parsed, e.g. Integer.parseInt("12") gives
 * 12.
 */
package com.telbetra.eshop.appmodel.goods;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.indexcategory child item (with pid).
 */
public class ListReturn extends BaseParam {

	private String id;
	private String categoryname;
	private String picture;
	private String brand;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCategoryname() {
		return categoryname;
	}

	public void setCategoryname(String categoryname) {
		this.categoryname = categoryname;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}
}
