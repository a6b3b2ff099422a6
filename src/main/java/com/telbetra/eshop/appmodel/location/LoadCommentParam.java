/*
 * Only page is an int, so it is always sent and goes as 0 if never set; id and userid are dropped
 * when null.
 */
package com.telbetra.eshop.appmodel.location;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Location.loadcomment: a store's comments, paged.
 */
public class LoadCommentParam extends BaseParam {

	private String id;
	private String userid;
	private int page;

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

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}
}
