/*
 * One cart row: product number, name, picture and price as strings, an int quantity and a checked
 * flag. The flag starts false, so new rows are unselected.
 */
package com.telbetra.eshop.appmodel;

import java.io.Serializable;

/**
 * 购物车商品 (old cart list row, CartAdapter).
 */
public class CartPojo implements Serializable {

	private String product_no;
	private String product_name;
	private String picture;
	/**
	 * Price is text, so a line total needs parsing first, e.g. "12.50" times quantity 2 gives
	 * 25.00.
	 */
	private String shopprice;
	/**
	 * Defaults to 0 until set.
	 */
	private int quantity;
	private boolean checked;

	public String getProduct_no() {
		return product_no;
	}

	public void setProduct_no(String product_no) {
		this.product_no = product_no;
	}

	public String getProduct_name() {
		return product_name;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getShopprice() {
		return shopprice;
	}

	public void setShopprice(String shopprice) {
		this.shopprice = shopprice;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
