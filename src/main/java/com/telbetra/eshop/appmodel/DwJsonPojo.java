/*
 * Three string properties: account balance, nickname and avatar picture. The balance stays text,
 * so any arithmetic needs parsing, and each field is null until set.
 */
package com.telbetra.eshop.appmodel;

import java.io.Serializable;

/**
 * 用户余额、昵称、头像 (JsonUtil).
 */
public class DwJsonPojo implements Serializable {

	private String money;
	private String nickname;
	private String picture;

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
