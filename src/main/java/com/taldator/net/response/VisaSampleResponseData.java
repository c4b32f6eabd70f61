/*
 * Holds twenty-five String fields for one record, ranging from identifiers and counts through
 * image and video strings to created_at and updated_at, each with a plain getter and setter. No
 * field is initialized, so every value starts null, and no setter checks or converts its input.
 * The fields are declared in two groups, twelve before the accessors and thirteen after them. Java
 * resolves instance fields regardless of their position, so the split changes nothing at run time.
 */
package com.taldator.net.response;

public class VisaSampleResponseData {
	private String id;
	private String country_code;
	private String country;
	/**
	 * Sort is text, so a string comparison puts "10" before "9"; parse the value first if numeric
	 * order is needed.
	 */
	private String sort;
	/**
	 * The counts and the rate are strings too; a caller that needs numbers must parse them and
	 * handle null or non-numeric text, because Integer.parseInt throws NumberFormatException in
	 * both cases.
	 */
	private String success_count;
	private String success_rate;
	private String editor;
	private String dynamic_count;
	private String day_count;
	private String country_desc;
	/**
	 * These flags are plain strings with no fixed set of values here; call equals on the expected
	 * constant rather than on the field, because the field may be null.
	 */
	private String is_open;
	private String is_hot;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getSort() {
		return sort;
	}

	public void setSort(String sort) {
		this.sort = sort;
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

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public String getDynamic_count() {
		return dynamic_count;
	}

	public void setDynamic_count(String dynamic_count) {
		this.dynamic_count = dynamic_count;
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

	public String getHall_background_image() {
		return hall_background_image;
	}

	public void setHall_background_image(String hall_background_image) {
		this.hall_background_image = hall_background_image;
	}

	public String getHall_visa_sample() {
		return hall_visa_sample;
	}

	public void setHall_visa_sample(String hall_visa_sample) {
		this.hall_visa_sample = hall_visa_sample;
	}

	public String getVisa_sample_des() {
		return visa_sample_des;
	}

	public void setVisa_sample_des(String visa_sample_des) {
		this.visa_sample_des = visa_sample_des;
	}

	public String getPlay_url() {
		return play_url;
	}

	public void setPlay_url(String play_url) {
		this.play_url = play_url;
	}

	public String getVideo_url() {
		return video_url;
	}

	public void setVideo_url(String video_url) {
		this.video_url = video_url;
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

	/**
	 * The accessors above use this second group of fields; moving it to the top would change
	 * nothing at run time.
	 */
	private String national_flag;
	private String pc_list_head_img;
	private String pc_detail_head_img;
	private String app_head_img;
	private String pc_collect_img;
	private String visa_sample;
	private String hall_background_image;
	private String hall_visa_sample;
	private String visa_sample_des;
	private String play_url;
	private String video_url;
	/**
	 * The creation and update values are raw strings; no date parsing or ordering check ties
	 * updated_at to created_at.
	 */
	private String created_at;
	private String updated_at;
}
