package com.telbetra.eshop.appmodel;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Fields every request carries: mobilecode (the device id, YCO.UUID) and random (a per-request
 * nonce, AES.getRandomStr()). Serializable, so params and returns built on it travel as extras.
 */
public class BaseParam implements Serializable {

	private String mobilecode;
	private String random;

	public String getMobilecode() {
		return mobilecode;
	}

	public void setMobilecode(String mobilecode) {
		this.mobilecode = mobilecode;
	}

	public String getRandom() {
		return random;
	}

	public void setRandom(String random) {
		this.random = random;
	}

	/**
	 * The JSON the API sends: Gson writes this object's fields and its subclasses' fields,
	 * leaving out null ones.
	 */
	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
