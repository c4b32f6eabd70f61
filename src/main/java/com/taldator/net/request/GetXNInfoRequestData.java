/*
 * Payload of four strings, ptype, countryCode, domicileId and group, sent as the data of
 * GetXNInfoRequestVo.
 */
package com.taldator.net.request;

public class GetXNInfoRequestData {
	/**
	 * Each field starts null and its setter stores the value unchecked, so null or empty strings
	 * pass through as given.
	 */
	private String ptype ;
	private String countryCode;
	private String domicileId;
	private String group;

	public String getPtype(){
		return ptype;

	}
	public void setPtype(String ptype){
		this.ptype=ptype;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

	public String getDomicileId() {
		return domicileId;
	}

	public void setDomicileId(String domicileId) {
		this.domicileId = domicileId;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}
}
