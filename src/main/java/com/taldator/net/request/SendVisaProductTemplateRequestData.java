/*
 * Holds a customer type, a base id and an emails value as private strings behind plain accessors.
 */
package com.taldator.net.request;

public class SendVisaProductTemplateRequestData {
	
	private String custType;
	private String baseId;
	/**
	 * A single String; this class neither splits nor checks the addresses it holds.
	 */
	private String emails;
	public String getCustType() {
		return custType;
	}
	public void setCustType(String custType) {
		this.custType = custType;
	}
	public String getBaseId() {
		return baseId;
	}
	public void setBaseId(String baseId) {
		this.baseId = baseId;
	}
	public String getEmails() {
		return emails;
	}
	public void setEmails(String emails) {
		this.emails = emails;
	}
	
}
