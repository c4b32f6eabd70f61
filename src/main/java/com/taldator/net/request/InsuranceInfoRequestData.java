/*
 * Payload of three strings, country_code, insurance_group_id and account_id, sent as the data of
 * InsuranceInfoRequestVo; each is null until set.
 */
package com.taldator.net.request;

public class InsuranceInfoRequestData {

	private String country_code;
	/**
	 * Setters store values as given, with no check for null or empty strings.
	 */
	private String insurance_group_id;
	private String account_id;

	public String getCountry_code() {
		return country_code;
	}

	public void setCountry_code(String country_code) {
		this.country_code = country_code;
	}

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getInsurance_group_id() {
		return insurance_group_id;
	}

	public void setInsurance_group_id(String insurance_group_id) {
		this.insurance_group_id = insurance_group_id;
	}

}
