/*
 * Pairs an image URL with a product number, both strings, so one item carries both what to draw
 * and which product it refers to.
 */
package com.telbetra.eshop.appmodel;

import java.io.Serializable;

/**
 * 猜你喜欢 item (GuessyouLikeAdapter).
 */
public class HomeModel implements Serializable {

	private String imgurl;
	private String productno;

	public String getImgurl() {
		return imgurl;
	}

	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}

	public String getProductno() {
		return productno;
	}

	public void setProductno(String productno) {
		this.productno = productno;
	}
}
