/*
 * The balance stays a string and is null when the response lacks money, so parse it with care.
 */
package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.getusermoney: balance in yuan.
 */
public class GetUserMoneyReturn extends BaseParam {

	private String money;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
