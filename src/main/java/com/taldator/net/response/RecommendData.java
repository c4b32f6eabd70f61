/*
 * Plain holder of six String fields with snake_case names, each reached through a getter and
 * setter that store and return it unchanged. No field is checked or converted, and each stays null
 * until set.
 */
package com.taldator.net.response;

public class RecommendData {
	/**
	 * The accessor names keep the underscore of the field names, as in getName_cn.
	 */
	private String name_cn;
	private String name_en;
	private String pin_yin;
	/**
	 * Country code and country id are separate strings, and nothing here checks that they agree.
	 */
	private String country_code;
	/**
	 * The cover address is kept as a String and is not parsed as a URL here.
	 */
	private String coverurl;
	private String country_id;

	public String getName_cn() {
		return name_cn;
	}

	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public String getPin_yin() {
		return pin_yin;
	}

	public void setPin_yin(String pin_yin) {
		this.pin_yin = pin_yin;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCoverurl() {
		return coverurl;
	}

	public void setCoverurl(String coverurl) {
		this.coverurl = coverurl;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}
}
