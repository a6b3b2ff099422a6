/*
 * Describes one flash-sale product through product_no, activeproid, activequantity, buyquantity
 * and three times, all seven fields as strings. Times must be parsed before arithmetic:
 * Long.parseLong on starttime "1000" and endtime "1600" gives a 600-second window. parseLong
 * throws NumberFormatException on null or empty text, so check the value first.
 */
package com.telbetra.eshop.appmodel.publics;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.explosion: the current flash-sale (爆品) product. Times are unix seconds as integer strings.
 */
public class ExplosionReturn extends BaseParam {

	private String product_no;
	private String starttime;
	private String endtime;
	private String systime;
	private String activequantity;
	private String buyquantity;
	private String activeproid;

	public String getProduct_no() {
		return product_no;
	}

	public void setProduct_no(String product_no) {
		this.product_no = product_no;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getSystime() {
		return systime;
	}

	public void setSystime(String systime) {
		this.systime = systime;
	}

	public String getActivequantity() {
		return activequantity;
	}

	public void setActivequantity(String activequantity) {
		this.activequantity = activequantity;
	}

	public String getBuyquantity() {
		return buyquantity;
	}

	public void setBuyquantity(String buyquantity) {
		this.buyquantity = buyquantity;
	}

	public String getActiveproid() {
		return activeproid;
	}

	public void setActiveproid(String activeproid) {
		this.activeproid = activeproid;
	}
}
