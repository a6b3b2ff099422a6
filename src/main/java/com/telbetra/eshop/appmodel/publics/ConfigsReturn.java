/*
 * All three values are strings, and each is null if absent. Amounts need parsing before use;
 * comparing a cart total with minimum "20" means converting it to 20 first.
 */
package com.telbetra.eshop.appmodel.publics;

import com.telbetra.eshop.appmodel.BaseParam;

/**
 * Publics.configs: minimum order amount, delivery fee, voice-code phone number.
 */
public class ConfigsReturn extends BaseParam {

	private String minimum;
	private String postcode;
	private String voicenumber;

	public String getMinimum() {
		return minimum;
	}

	public void setMinimum(String minimum) {
		this.minimum = minimum;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public String getVoicenumber() {
		return voicenumber;
	}

	public void setVoicenumber(String voicenumber) {
		this.voicenumber = voicenumber;
	}
}
