/*
 * Holder for a country code and a country name; the accessor names follow the field spelling
 * countycode, not countryCode.
 */
package com.taldator.javascript.jsondata;

public class VisaEnvalutedBean {
	
	private String countycode;
	private String countryName;

	public String getCountycode() {
		return countycode;
	}

	public void setCountycode(String countycode) {
		this.countycode = countycode;
	}

	public String getCountryName() {
		return countryName;
	}

	public void setCountryName(String countryName) {
		this.countryName = countryName;
	}


}
