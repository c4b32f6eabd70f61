/*
 * Holds the payload of a coupon package response: the package and country IDs, a channel, separate
 * PC and mobile base map and base URL strings, and a list of CouponList entries. Unlike the
 * request-side classes, its setters return void, so values are set one statement at a time.
 * Everything is stored as given, with no checks or defaults.
 */
package com.taldator.coupon.resp;

import java.io.Serializable;
import java.util.List;

public class CouponPackageResponseData implements Serializable {
	private String countryId;
	private String package_id;
	private String pc_base_map;
	private String mobile_base_map;
	private String pc_base_url;
	private String mobile_base_url;
	private String channel;
	/**
	 * The list is stored and returned by reference, so edits made through getCoupon_list change
	 * this object's data.
	 */
	private List<CouponList> coupon_list;

	public String getPackage_id() {
		return package_id;
	}

	public void setPackage_id(String package_id) {
		this.package_id = package_id;
	}

	public String getPc_base_map() {
		return pc_base_map;
	}

	public void setPc_base_map(String pc_base_map) {
		this.pc_base_map = pc_base_map;
	}

	public String getMobile_base_map() {
		return mobile_base_map;
	}

	public void setMobile_base_map(String mobile_base_map) {
		this.mobile_base_map = mobile_base_map;
	}

	public String getPc_base_url() {
		return pc_base_url;
	}

	public void setPc_base_url(String pc_base_url) {
		this.pc_base_url = pc_base_url;
	}

	public String getMobile_base_url() {
		return mobile_base_url;
	}

	public void setMobile_base_url(String mobile_base_url) {
		this.mobile_base_url = mobile_base_url;
	}

	public String getChannel() {
		return channel;
	}

	public void setChannel(String channel) {
		this.channel = channel;
	}

	public String getCountryId() {
		return countryId;
	}

	public void setCountryId(String countryId) {
		this.countryId = countryId;
	}

	public List<CouponList> getCoupon_list() {
		return coupon_list;
	}

	public void setCoupon_list(List<CouponList> coupon_list) {
		this.coupon_list = coupon_list;
	}
}
