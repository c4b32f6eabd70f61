/*
 * Holds one country's data: descriptive and image fields as Strings, a countryCode, a list of
 * UrlInfo entries and a list of CountryProductInfo packs. Each field has a getter and setter that
 * store or return the reference as is, so the lists handed out are the live ones held here.
 * countryCode is camel cased while every other field keeps underscores, so the accessor names
 * differ in style.
 */
package com.taldator.net.response;

import java.util.ArrayList;

public class CountryProductsResponseData {
	private String id;
	private String country;
	private String sort;
	private String editor;
	private String day_count;
	private String country_desc;
	/**
	 * is_open is a String, not a boolean; nothing here interprets it, so callers decide which
	 * values count as open.
	 */
	private String is_open;
	private String is_hot;
	private String national_flag;
	private String pc_list_head_img;
	private String pc_detail_head_img;
	private String app_head_img;
	private String pc_collect_img;
	private String visa_sample;
	/**
	 * success_rate and success_count stay as Strings; comparing counts as text misorders them,
	 * since "9" sorts after "100".
	 */
	private String success_rate;
	private String success_count;
	/**
	 * created_at and updated_at are plain Strings; this class parses neither, so format and time
	 * zone handling are left to callers.
	 */
	private String created_at;
	private String updated_at;
	/**
	 * Camel cased unlike the other fields; any mapping by field name looks for countryCode, not
	 * country_code.
	 */
	private String countryCode;
	/**
	 * Either list stays null until its setter is called, so iterate only after a null check.
	 */
	private ArrayList<UrlInfo> configurlist;
	private ArrayList<CountryProductInfo> packs;

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Returns the stored list itself, so adding or removing packs through it changes this object.
	 */
	public ArrayList<CountryProductInfo> getPacks() {
		return packs;
	}

	public void setPacks(ArrayList<CountryProductInfo> packs) {
		this.packs = packs;
	}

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

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public ArrayList<UrlInfo> getConfigurlist() {
		return configurlist;
	}

	public void setConfigurlist(ArrayList<UrlInfo> configurlist) {
		this.configurlist = configurlist;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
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

	public String getIs_open() {
		return is_open;
	}

	public void setIs_open(String is_open) {
		this.is_open = is_open;
	}

	public String getIs_hot() {
		return is_hot;
	}

	public void setIs_hot(String is_hot) {
		this.is_hot = is_hot;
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

	public String getCreated_at() {
		return created_at;
	}

	public void setCreated_at(String created_at) {
		this.created_at = created_at;
	}

	public String getUpdated_at() {
		return updated_at;
	}

	public void setUpdated_at(String updated_at) {
		this.updated_at = updated_at;
	}
}
