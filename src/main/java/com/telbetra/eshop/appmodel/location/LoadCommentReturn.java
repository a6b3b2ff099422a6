/*
 * One comment as five strings: commenter picture and nickname, ctime, content and reply. ctime is
 * kept as the text received, and any key absent from the item leaves its field null, so reply must
 * be checked before display.
 */
package com.telbetra.eshop.appmodel.location;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Location.loadcomment "data" item. picture is a full URL.
 */
public class LoadCommentReturn extends BaseParam {

	private String picture;
	private String nickname;
	private String ctime;
	private String content;
	private String reply;

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}
}
