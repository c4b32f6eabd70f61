/*
 * Serializable record of one country's display and statistics fields, nearly all stored as
 * Strings, plus an int order count, a list of OrderData and a lowPrice string. Getters and setters
 * only store or return references, without parsing, validation or defaults, so numeric-looking
 * values such as success_rate, sort or lowPrice must be parsed by callers and may be null.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryInfo implements Serializable{

	/**
	 * The fixed serialVersionUID keeps earlier serialized instances readable after compatible
	 * field changes; changing this number makes every stored copy fail to deserialize with an
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 2103678391406803980L;

	private String country_name_cn;

	private String continent_id;

	private String continent_display;

	/**
	 * success_count is a String, so comparing counts as text misorders them: "9" sorts after "10"
	 * unless both are parsed first.
	 */
	private String success_count;

	/**
	 * success_rate is plain text with no unit fixed by this class, so callers must not assume a
	 * percent sign or a fraction.
	 */
	private String success_rate;

	private String day_count;

	private String country_desc;

	private String country_pinyin;

	private String national_flag;

	private String pc_list_head_img;

	private String pc_detail_head_img;

	private String app_head_img;

	private String pc_collect_img;

	private String visa_sample;

	/**
	 * is_hot is a String, not a boolean, so any truth test has to compare it against a specific
	 * text value.
	 */
	private String is_hot;

	/**
	 * sort is text as well, so ordering by it directly is lexical and puts "2" after "10" unless
	 * the values are parsed.
	 */
	private String sort;

	private String icon_img_url;

	private String country_jianpin;

	private String country_name_en;

	private String country;

	private String country_code;

	private String priority;

	private String banner_img_url;

	/** 订单数量 **/
	private int orderNum;
	/**
	 * Serializing a CountryInfo succeeds only if every OrderData element is itself Serializable;
	 * otherwise writeObject throws NotSerializableException.
	 */
	private ArrayList<OrderData> orderData;

	/**
	 * lowPrice is kept as a String like the other amounts, so "99.5" must be parsed before any
	 * arithmetic, and null means it was never set.
	 */
	private String lowPrice;

	public String getSuccess_count() {
		return success_count;
	}

	public void setSuccess_count(String success_count) {
		this.success_count = success_count;
	}

	public String getSuccess_rate() {
		return success_rate;
	}

	public void setSuccess_rate(String success_rate) {
		this.success_rate = success_rate;
	}

	public String getDay_count() {
		return day_count;
	}

	public void setDay_count(String day_count) {
		this.day_count = day_count;
	}

	public String getCountry_desc() {
		return country_desc;
	}

	public void setCountry_desc(String country_desc) {
		this.country_desc = country_desc;
	}

	public String getCountry_pinyin() {
		return country_pinyin;
	}

	public void setCountry_pinyin(String country_pinyin) {
		this.country_pinyin = country_pinyin;
	}

	public String getNational_flag() {
		return national_flag;
	}

	public void setNational_flag(String national_flag) {
		this.national_flag = national_flag;
	}

	public String getPc_list_head_img() {
		return pc_list_head_img;
	}

	public void setPc_list_head_img(String pc_list_head_img) {
		this.pc_list_head_img = pc_list_head_img;
	}

	public String getPc_detail_head_img() {
		return pc_detail_head_img;
	}

	public void setPc_detail_head_img(String pc_detail_head_img) {
		this.pc_detail_head_img = pc_detail_head_img;
	}

	public String getApp_head_img() {
		return app_head_img;
	}

	public void setApp_head_img(String app_head_img) {
		this.app_head_img = app_head_img;
	}

	public String getPc_collect_img() {
		return pc_collect_img;
	}

	public void setPc_collect_img(String pc_collect_img) {
		this.pc_collect_img = pc_collect_img;
	}

	public String getVisa_sample() {
		return visa_sample;
	}

	public void setVisa_sample(String visa_sample) {
		this.visa_sample = visa_sample;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getIcon_img_url() {
		return icon_img_url;
	}

	public void setIcon_img_url(String icon_img_url) {
		this.icon_img_url = icon_img_url;
	}

	public String getCountry_jianpin() {
		return country_jianpin;
	}

	public void setCountry_jianpin(String country_jianpin) {
		this.country_jianpin = country_jianpin;
	}

	public String getCountry_name_en() {
		return country_name_en;
	}

	public void setCountry_name_en(String country_name_en) {
		this.country_name_en = country_name_en;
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

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getBanner_img_url() {
		return banner_img_url;
	}

	public void setBanner_img_url(String banner_img_url) {
		this.banner_img_url = banner_img_url;
	}

	public String getCountry_name_cn() {
		return country_name_cn;
	}

	public void setCountry_name_cn(String country_name_cn) {
		this.country_name_cn = country_name_cn;
	}

	public String getContinent_id() {
		return continent_id;
	}

	public void setContinent_id(String continent_id) {
		this.continent_id = continent_id;
	}

	public String getContinent_display() {
		return continent_display;
	}

	public void setContinent_display(String continent_display) {
		this.continent_display = continent_display;
	}

	/**
	 * Returns 0 when never set, since orderNum is a primitive int, so a zero count and a missing
	 * count look the same.
	 */
	public int getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(int orderNum) {
		this.orderNum = orderNum;
	}

	/**
	 * Returns the stored list itself, or null if none was set; callers adding to it change this
	 * object.
	 */
	public ArrayList<OrderData> getOrderData() {
		return orderData;
	}

	public void setOrderData(ArrayList<OrderData> orderData) {
		this.orderData = orderData;
	}

	public String getLowPrice() {
		return lowPrice;
	}

	public void setLowPrice(String lowPrice) {
		this.lowPrice = lowPrice;
	}
}
