package com.telbetra.eshop.model;

import java.io.Serializable;

/**
 * Fields every cart or checkout line has. type "baoping" marks a flash-sale line; price is the price
 * used for totals (yuan); voucher lists the ids (comma separated) of the vouchers this line may use.
 */
public class GoodsModel implements Serializable {

	private String type;
	private String price;
	private String picture;
	private String activeid;
	private String voucher;

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getActiveid() {
		return activeid;
	}

	public void setActiveid(String activeid) {
		this.activeid = activeid;
	}

	public String getVoucher() {
		return voucher;
	}

	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}
}
