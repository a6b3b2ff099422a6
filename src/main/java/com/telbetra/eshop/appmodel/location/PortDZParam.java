/*
 * Two string ids, id and userid. Gson omits either one when it is null, so the request then lacks
 * that key.
 */
package com.telbetra.eshop.appmodel.location;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Location.portdianzan: like a store.
 */
public class PortDZParam extends BaseParam {

	private String id;
	private String userid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
