package com.telbetra.eshop.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged list: allPage is the page count, datalist the items of this page.
 */
public class PageData<T> implements Serializable {

	private String allPage;
	private List<T> datalist;

	public String getAllPage() {
		return allPage;
	}

	public void setAllPage(String allPage) {
		this.allPage = allPage;
	}

	public List<T> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<T> datalist) {
		this.datalist = datalist;
	}
}
