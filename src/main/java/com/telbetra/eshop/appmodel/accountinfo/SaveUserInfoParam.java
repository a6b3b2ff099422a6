/*
 * Profile fields sent in one request. userid is a string here, while GetUserMoneyParam sends it as
 * an int.
 */
package com.telbetra.eshop.appmodel.accountinfo;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Accountinfo.saveuserinfo: gender 0/1/2, both = birthday text, picture = avatar URL.
 */
public class SaveUserInfoParam extends BaseParam {

	private String userid;
	/**
	 * Gson always writes an int, so a request that never sets gender still sends 0; null strings
	 * are left out.
	 */
	private int gender;
	private String nickname;
	private String both;
	private String picture;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public int getGender() {
		return gender;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getBoth() {
		return both;
	}

	public void setBoth(String both) {
		this.both = both;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
