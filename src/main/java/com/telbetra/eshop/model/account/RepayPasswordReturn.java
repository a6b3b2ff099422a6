package com.telbetra.eshop.model.account;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Account.repaypassword: 1 = OK. Account.issetpaypassword: 1 = a pay password exists, 0 = none.
 */
public class RepayPasswordReturn extends BaseParam {

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
