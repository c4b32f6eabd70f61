/*
 * Describes one insurance group, holding its identity, names, type, day and age limits, current
 * and market price, two image references and the issuing company, all as String fields. The class
 * only stores and returns values; it neither parses numbers nor checks that they agree, and it
 * does not implement Serializable, so it cannot be written with Java serialization as the
 * Serializable types beside it can.
 */
package com.taldator.net.response;

public class NewVisaRoomInsuranceInfo {
	private String insurance_group_id;
	private String insurance_group_name;
	private String insurance_group_subname;
	private String insurance_group_type;
	/**
	 * minday and maxday are text; nothing here ensures minday is at most maxday, so a caller
	 * comparing them must parse both first, for example "3" and "30" as 3 and 30.
	 */
	private String insurance_group_minday;
	private String insurance_group_maxday;
	private String insurance_group_age;
	/**
	 * price and market_price are separate strings with no relation enforced; any difference shown
	 * from them must be computed by the caller after parsing, for example 80 against 100 giving
	 * 20.
	 */
	private String insurance_group_price;
	private String insurance_group_market_price;
	private String insurance_group_bigimg;
	private String insurance_group_smallimg;
	/**
	 * company_id and company_name are set independently, so one may be present while the other is
	 * null.
	 */
	private String company_id;
	private String company_name;

	public String getInsurance_group_id() {
		return insurance_group_id;
	}

	public void setInsurance_group_id(String insurance_group_id) {
		this.insurance_group_id = insurance_group_id;
	}

	public String getInsurance_group_name() {
		return insurance_group_name;
	}

	public void setInsurance_group_name(String insurance_group_name) {
		this.insurance_group_name = insurance_group_name;
	}

	public String getInsurance_group_subname() {
		return insurance_group_subname;
	}

	public void setInsurance_group_subname(String insurance_group_subname) {
		this.insurance_group_subname = insurance_group_subname;
	}

	public String getInsurance_group_type() {
		return insurance_group_type;
	}

	public void setInsurance_group_type(String insurance_group_type) {
		this.insurance_group_type = insurance_group_type;
	}

	public String getInsurance_group_minday() {
		return insurance_group_minday;
	}

	public void setInsurance_group_minday(String insurance_group_minday) {
		this.insurance_group_minday = insurance_group_minday;
	}

	public String getInsurance_group_maxday() {
		return insurance_group_maxday;
	}

	public void setInsurance_group_maxday(String insurance_group_maxday) {
		this.insurance_group_maxday = insurance_group_maxday;
	}

	public String getInsurance_group_age() {
		return insurance_group_age;
	}

	public void setInsurance_group_age(String insurance_group_age) {
		this.insurance_group_age = insurance_group_age;
	}

	public String getInsurance_group_price() {
		return insurance_group_price;
	}

	public void setInsurance_group_price(String insurance_group_price) {
		this.insurance_group_price = insurance_group_price;
	}

	public String getInsurance_group_market_price() {
		return insurance_group_market_price;
	}

	public void setInsurance_group_market_price(String insurance_group_market_price) {
		this.insurance_group_market_price = insurance_group_market_price;
	}

	public String getInsurance_group_bigimg() {
		return insurance_group_bigimg;
	}

	public void setInsurance_group_bigimg(String insurance_group_bigimg) {
		this.insurance_group_bigimg = insurance_group_bigimg;
	}

	public String getInsurance_group_smallimg() {
		return insurance_group_smallimg;
	}

	public void setInsurance_group_smallimg(String insurance_group_smallimg) {
		this.insurance_group_smallimg = insurance_group_smallimg;
	}

	public String getCompany_id() {
		return company_id;
	}

	public void setCompany_id(String company_id) {
		this.company_id = company_id;
	}

	public String getCompany_name() {
		return company_name;
	}

	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}

}
