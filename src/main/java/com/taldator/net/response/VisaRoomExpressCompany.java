/*
 * Holds one express company as its name, code and telephone number, all Strings that stay null
 * until set; the phone number is plain text with no format checking.
 */
package com.taldator.net.response;

public class VisaRoomExpressCompany {
	
	private String expresscompany;
	private String companycode;
	private String tel;

	public String getExpresscompany() {
		return expresscompany;
	}

	public void setExpresscompany(String expresscompany) {
		this.expresscompany = expresscompany;
	}

	public String getCompanycode() {
		return companycode;
	}

	public void setCompanycode(String companycode) {
		this.companycode = companycode;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
