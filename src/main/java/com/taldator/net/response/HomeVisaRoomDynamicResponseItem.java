/*
 * Holds one entry of the visa room dynamic list as four plain strings: head image, visa days, visa
 * country and country code.
 */
package com.taldator.net.response;

public class HomeVisaRoomDynamicResponseItem {
	
	private String headImage;
	/**
	 * Stored as a string, so any day arithmetic needs the caller to parse it and handle null or
	 * non-numeric text.
	 */
	private String visaDays;
	private String visaCountry; 
	private String visaCountryCode; 

	public String getHeadImage() {
		return headImage;
	}

	public void setHeadImage(String headImage) {
		this.headImage = headImage;
	}

	public String getVisaDays() {
		return visaDays;
	}

	public void setVisaDays(String visaDays) {
		this.visaDays = visaDays;
	}

	public String getVisaCountry() {
		return visaCountry;
	}

	public void setVisaCountry(String visaCountry) {
		this.visaCountry = visaCountry;
	}

	public String getVisaCountryCode() {
		return visaCountryCode;
	}

	public void setVisaCountryCode(String visaCountryCode) {
		this.visaCountryCode = visaCountryCode;
	}
	
}
