/*
 * Holds one order_no string from the response; it is null if the response lacks that key.
 */
package com.telbetra.eshop.appmodel.insert;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Insert.getorderno: the merged order number.
 */
public class GetOrderNoReturn extends BaseParam {

	private String order_no;

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}
}
