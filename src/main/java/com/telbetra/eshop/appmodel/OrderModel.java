/*
 * One order as plain properties. Status, times, price, seller and delivery details are all
 * strings, count is the only int, and produtinfo holds the order's products as a list of
 * ProductModel. Being Serializable lets an order go into an Intent or Bundle. Serialization then
 * also needs each ProductModel in produtinfo to be Serializable, or writing fails with
 * NotSerializableException.
 */
package com.telbetra.eshop.appmodel;

import java.io.Serializable;
import java.util.List;

/**
 * 订单 (filled by JsonUtil from an order JSON object).
 */
public class OrderModel implements Serializable {

	private String userid;
	/**
	 * Kept as text, so comparisons against a status value must use equals, not ==, and must handle
	 * null.
	 */
	private String status;
	private String publishedTime;
	private String published;
	private String order_no;
	private String sendtime;
	/**
	 * Text price: parse before adding or comparing. "3.50" and "6.50" total 10.00 only after
	 * conversion; string concatenation would give "3.506.50".
	 */
	private String orderprice;
	/**
	 * Defaults to 0 until set; nothing here ties it to the size of produtinfo.
	 */
	private int count;
	/**
	 * Null until set, so code iterating it must check for null first.
	 */
	private List<ProductModel> produtinfo;
	private String expressname;
	private String expressno;
	private String sellermobile;
	private String remark;
	private String address;
	private String consignee;
	private String mobile;
	private String poscode;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getPublishedTime() {
		return publishedTime;
	}

	public void setPublishedTime(String publishedTime) {
		this.publishedTime = publishedTime;
	}

	public String getPublished() {
		return published;
	}

	public void setPublished(String published) {
		this.published = published;
	}

	public String getOrder_no() {
		return order_no;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public String getSendtime() {
		return sendtime;
	}

	public void setSendtime(String sendtime) {
		this.sendtime = sendtime;
	}

	public String getOrderprice() {
		return orderprice;
	}

	public void setOrderprice(String orderprice) {
		this.orderprice = orderprice;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public List<ProductModel> getProdutinfo() {
		return produtinfo;
	}

	public void setProdutinfo(List<ProductModel> produtinfo) {
		this.produtinfo = produtinfo;
	}

	public String getExpressname() {
		return expressname;
	}

	public void setExpressname(String expressname) {
		this.expressname = expressname;
	}

	public String getExpressno() {
		return expressno;
	}

	public void setExpressno(String expressno) {
		this.expressno = expressno;
	}

	public String getSellermobile() {
		return sellermobile;
	}

	public void setSellermobile(String sellermobile) {
		this.sellermobile = sellermobile;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getConsignee() {
		return consignee;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPoscode() {
		return poscode;
	}

	public void setPoscode(String poscode) {
		this.poscode = poscode;
	}
}
