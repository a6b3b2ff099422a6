/*
 * Three string fields: id, userid and content. Any field left null is dropped from the JSON by
 * BaseParam.toString, so the request then lacks that key.
 */
package com.telbetra.eshop.appmodel.location;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Location.comment: a user comment on a store.
 */
public class CommentParam extends BaseParam {

	private String id;
	private String userid;
	private String content;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
