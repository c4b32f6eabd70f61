/*
 * Plain value object for one country entry, holding six String fields and one int field, each read
 * and written through a matching getter and setter with no checks or conversion.
 */
package com.taldator.net.response;

public class Country {
	private String country;
	private String country_code;
	/**
	 * country_salable is a primitive int, so it reads 0 when never set, while every String field
	 * here reads null.
	 */
	private int country_salable;
	private String pinying;
	private String jianpin;
	private String english_name;
	private String banner_img_url;

	public int getCountry_salable() {
		return country_salable;
	}
	public void setCountry_salable(int country_salable) {
		this.country_salable = country_salable;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getCountry_code() {
		return country_code;
	}
	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}
	public String getPinying() {
		return pinying;
	}
	public void setPinying(String pinying) {
		this.pinying = pinying;
	}
	public String getJianpin() {
		return jianpin;
	}
	public void setJianpin(String jianpin) {
		this.jianpin = jianpin;
	}
	public String getEnglish_name() {
		return english_name;
	}
	public void setEnglish_name(String english_name) {
		this.english_name = english_name;
	}
	public String getBanner_img_url() {
		return banner_img_url;
	}
	public void setBanner_img_url(String banner_img_url) {
		this.banner_img_url = banner_img_url;
	}
	
}
