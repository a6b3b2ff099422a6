package com.telbetra.eshop.model.account;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Account.getcode: reg "0" = number not registered yet; type "voice" = code comes by phone call.
 */
public class GetCodeReturn extends BaseParam {

	private String reg;
	private String type;

	public String getReg() {
		return reg;
	}

	public void setReg(String reg) {
		this.reg = reg;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
