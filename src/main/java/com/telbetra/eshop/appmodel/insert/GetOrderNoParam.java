/*
 * Both fields are strings; Gson leaves a null one out of the request JSON instead of writing null.
 */
package com.telbetra.eshop.appmodel.insert;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Insert.getorderno: merge several unpaid order numbers.
 */
public class GetOrderNoParam extends BaseParam {

	private String userid;
	private String order_no;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
}
