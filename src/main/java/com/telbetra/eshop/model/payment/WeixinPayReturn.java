package com.telbetra.eshop.model.payment;

import com.telbetra.eshop.appmodel.BaseParam;
import java.util.HashMap;

/**
 * Payment.weixinpay: the whole result object, as scalar key/value pairs.
 */
public class WeixinPayReturn extends BaseParam {

	private HashMap<String, String> weixinParam;

	public HashMap<String, String> getWeixinParam() {
		return weixinParam;
	}

	public void setWeixinParam(HashMap<String, String> weixinParam) {
		this.weixinParam = weixinParam;
	}
}
