package com.telbetra.eshop.model.publics;

import com.telbetra.eshop.appmodel.BaseParam;
import java.util.List;

/**
 * Publics.homepage: bpstime is the seconds until the flash sale (integer string).
 */
public class HomePageReturn extends BaseParam {

	private String bpstime;
	private List<Home> datalist;

	public String getBpstime() {
		return bpstime;
	}

	public void setBpstime(String bpstime) {
		this.bpstime = bpstime;
	}

	public List<Home> getDatalist() {
		return datalist;
	}

	public void setDatalist(List<Home> datalist) {
		this.datalist = datalist;
	}
}
