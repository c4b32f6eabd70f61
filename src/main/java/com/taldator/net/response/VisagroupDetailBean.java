/*
 * Four strings (a country code, a province id, a pack id and a title), each with a plain getter
 * and setter and no validation.
 */
package com.taldator.net.response;

public class VisagroupDetailBean {

	/**
	 * All four are text even where named as ids, so numeric comparisons need parsing first.
	 */
	private String country_code;
	private String province_id;
	private String pack_id;
	private String title;
	public String getCountry_code() {
		return country_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	public String getProvince_id() {
		return province_id;
	}
	public void setProvince_id(String province_id) {
		this.province_id = province_id;
	}
	public String getPack_id() {
		return pack_id;
	}
	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
}
