/*
 * Holds the uuid string from the response; it is null when that key is absent.
 */
package com.telbetra.eshop.appmodel.publics;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.creatuuid.
 */
public class CreatUuidReturn extends BaseParam {

	private String uuid;

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
