/*
 * Describes one insurance product as Serializable state: mostly string fields, plus a selection
 * flag and a purchase count, which are the only primitives. Each accessor only reads or writes a
 * field, with no validation, parsing or derived values, so numeric-looking strings such as price,
 * day and the minimum and maximum day limits pass through untouched. Both static getters return
 * the same serialVersionUID constant.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class InsuranceDetail implements Serializable {

	/**
	 * A fixed value keeps objects serialized earlier readable after compatible field changes;
	 * changing it makes those stored forms fail to deserialize.
	 */
	private static final long serialVersionUID = -1333564884884048407L;
	private String insurance_id;
	private String name;
	private String price;
	private String day;
	private String prod_name;
	private String desc;
	private String price_desc;
	private String country_code;
	private String schengen;
	private String insurance_terms;
	private String insurance_maxday;
	/**
	 * insurance_minday and insurance_maxday are independent strings; nothing here checks that the
	 * minimum does not exceed the maximum.
	 */
	private String insurance_minday;
	private String product_features;
	private String due_terms;
	private String special;
	private String planid;
	/**
	 * A primitive, so it defaults to false; the accessors are named isChecked and setChecked
	 * rather than after the field.
	 */
	private boolean isChecked;

	/**
	 * Starts at 0, and setBuyCount accepts any int, including negative values, without checks.
	 */
	private int buyCount = 0;

	private String starrStartTime;

	private String insuranceType;

	private String starrEndTime;

	/**
	 * Returns the same constant as getSerialversionuid further down; both exist only as static
	 * readers of serialVersionUID.
	 */
	public static long getSerialVersionUID() {
		return serialVersionUID;
	}

	public String getInsuranceType() {
		return insuranceType;
	}

	public void setInsuranceType(String insuranceType) {
		this.insuranceType = insuranceType;
	}

	public String getStarrStartTime() {
		return starrStartTime;
	}

	public void setStarrStartTime(String starrStartTime) {
		this.starrStartTime = starrStartTime;
	}

	public String getStarrEndTime() {
		return starrEndTime;
	}

	public void setStarrEndTime(String starrEndTime) {
		this.starrEndTime = starrEndTime;
	}

	public int getBuyCount() {
		return buyCount;
	}

	public void setBuyCount(int buyCount) {
		this.buyCount = buyCount;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		// No this prefix is needed because the parameter name checked differs from the field name
		// isChecked.
		isChecked = checked;
	}

	public String getPlanid() {
		return planid;
	}

	public void setPlanid(String planid) {
		this.planid = planid;
	}

	public String getSpecial() {
		return special;
	}

	public void setSpecial(String special) {
		this.special = special;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInsurance_id() {
		return insurance_id;
	}

	public void setInsurance_id(String insurance_id) {
		this.insurance_id = insurance_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getProd_name() {
		return prod_name;
	}

	public void setProd_name(String prod_name) {
		this.prod_name = prod_name;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getProduct_features() {
		return product_features;
	}

	public void setProduct_features(String product_features) {
		this.product_features = product_features;
	}

	public String getDue_terms() {
		return due_terms;
	}

	public void setDue_terms(String due_terms) {
		this.due_terms = due_terms;
	}

	public String getInsurance_terms() {
		return insurance_terms;
	}

	public void setInsurance_terms(String insurance_terms) {
		this.insurance_terms = insurance_terms;
	}

	public String getPrice_desc() {
		return price_desc;
	}

	public void setPrice_desc(String price_desc) {
		this.price_desc = price_desc;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getSchengen() {
		return schengen;
	}

	public void setSchengen(String schengen) {
		this.schengen = schengen;
	}

	public String getInsurance_minday() {
		return insurance_minday;
	}

	public void setInsurance_minday(String insurance_minday) {
		this.insurance_minday = insurance_minday;
	}

	public String getInsurance_maxday() {
		return insurance_maxday;
	}

	public void setInsurance_maxday(String insurance_maxday) {
		this.insurance_maxday = insurance_maxday;
	}
}
