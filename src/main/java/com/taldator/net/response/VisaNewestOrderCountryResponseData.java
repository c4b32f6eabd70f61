/*
 * Describes one country entry together with a city and a hot city, each carried as an id, a name
 * and a cover image URL. It also holds an order id, an order count, a description and a
 * customization flag. Every field is a String, so the count and the flag stay as text for the
 * caller to parse, and each stays null until its setter runs. Field and accessor names keep the
 * snake_case spelling, for example getHot_city_name.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * With only String fields, an instance can be written by Java serialization without needing any
 * other type to be serializable.
 */
public class  VisaNewestOrderCountryResponseData implements Serializable {

	
	private String country_id;
	private String country_code;
	private String country_name;
	private String order_id;
	private String city_cover_url;
	private String city_name;
	private String city_id;
	/**
	 * order_count is text, so summing or sorting by it requires parsing, and the caller must
	 * handle a null or non-numeric value.
	 */
	private String order_count;
	private String description;
	private String country_cover_url;
	private String support_customize;
	/**
	 * The hot_city fields are stored apart from the city fields; nothing here links the two city
	 * groups or falls back from one to the other.
	 */
	private String hot_city_cover_url;
	private String hot_city_id;
	private String hot_city_name;

	public String getHot_city_name() {
		return hot_city_name;
	}

	public void setHot_city_name(String hot_city_name) {
		this.hot_city_name = hot_city_name;
	}

	public String getHot_city_id() {
		return hot_city_id;
	}

	public void setHot_city_id(String hot_city_id) {
		this.hot_city_id = hot_city_id;
	}

	public String getHot_city_cover_url() {
		return hot_city_cover_url;
	}

	public void setHot_city_cover_url(String hot_city_cover_url) {
		this.hot_city_cover_url = hot_city_cover_url;
	}

	public String getSupport_customize() {
		return support_customize;
	}

	public void setSupport_customize(String support_customize) {
		this.support_customize = support_customize;
	}

	public String getCountry_cover_url() {
		return country_cover_url;
	}

	public void setCountry_cover_url(String country_cover_url) {
		this.country_cover_url = country_cover_url;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getOrder_count() {
		return order_count;
	}

	public void setOrder_count(String order_count) {
		this.order_count = order_count;
	}

	public String getCity_id() {
		return city_id;
	}

	public void setCity_id(String city_id) {
		this.city_id = city_id;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getCity_cover_url() {
		return city_cover_url;
	}

	public void setCity_cover_url(String city_cover_url) {
		this.city_cover_url = city_cover_url;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getCountry_name() {
		return country_name;
	}

	public void setCountry_name(String country_name) {
		this.country_name = country_name;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getCountry_id() {
		return country_id;
	}

	public void setCountry_id(String country_id) {
		this.country_id = country_id;
	}

	
}
