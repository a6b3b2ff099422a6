/*
 * Holds one delivery address as plain properties. For each level (province, city, district,
 * street, zone) there is an int id beside its display name, plus the receiver name, mobile,
 * address and address2 text, a status and a default flag. It is Serializable, so a whole address
 * can be put in an Intent or Bundle and rebuilt on another screen.
 */
package com.telbetra.eshop.appmodel;

import java.io.Serializable;

/**
 * 收货地址 (filled by JsonUtil from an address JSON object).
 */
public class AddressModel implements Serializable {

	/**
	 * Int ids read 0 when never set, so 0 cannot be told apart from a missing value.
	 */
	private int addressId;
	private int provinceId;
	private int cityId;
	/**
	 * Kept as a raw int; this class attaches no meaning to its values.
	 */
	private int status;
	private int districtId;
	private int streetId;
	private int zoneId;
	private String realName;
	private String mobile;
	private String province;
	private String city;
	private String district;
	private String street;
	private String zone;
	private String address;
	private String address2;
	/**
	 * Boxed Boolean, unlike the primitives above: it stays null when never set, so unboxing it in
	 * an if test throws NullPointerException; Boolean.TRUE.equals(...) avoids that.
	 */
	private Boolean isDefault;

	public int getAddressId() {
		return addressId;
	}

	public void setAddressId(int addressId) {
		this.addressId = addressId;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public int getDistrictId() {
		return districtId;
	}

	public void setDistrictId(int districtId) {
		this.districtId = districtId;
	}

	public int getStreetId() {
		return streetId;
	}

	public void setStreetId(int streetId) {
		this.streetId = streetId;
	}

	public int getZoneId() {
		return zoneId;
	}

	public void setZoneId(int zoneId) {
		this.zoneId = zoneId;
	}

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress2() {
		return address2;
	}

	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public Boolean getIsDefault() {
		return isDefault;
	}

	public void setIsDefault(Boolean isDefault) {
		this.isDefault = isDefault;
	}
}
