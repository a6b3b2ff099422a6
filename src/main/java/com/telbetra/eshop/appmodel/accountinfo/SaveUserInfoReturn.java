/*
 * A missing status reads as 0, so it can never be mistaken for the saved value 1.
 */
package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.saveuserinfo: status 1 = saved.
 */
public class SaveUserInfoReturn extends BaseParam {

	private int status;

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
