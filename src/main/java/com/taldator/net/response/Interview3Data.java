/*
 * Holds interview details as nine string fields whose names start with a capital letter, such as
 * OrderID and InterviewAddressMapUrl. The setters take lower-camel parameters and assign without
 * this because the names differ in case; renaming a parameter to match its field exactly would
 * turn the assignment into a self-assignment that leaves the field unchanged. No method here
 * validates or combines the values.
 */
package com.taldator.net.response;

public class Interview3Data {
	
	private String OrderID;
	private String EngagementID;
	private String ClientID;
	private String ClientName;
	private String EngagementDetailID;
	private String InterviewID;
	/**
	 * InterviewAddress, InterviewTrafficLine and InterviewAddressMapUrl are independent strings;
	 * nothing here derives the map URL or the traffic line from the address.
	 */
	private String InterviewAddress;
	private String InterviewTrafficLine;
	private String InterviewAddressMapUrl;
	
	public String getOrderID() {
		return OrderID;
	}
	public void setOrderID(String orderID) {
		OrderID = orderID;
	}
	public String getEngagementID() {
		return EngagementID;
	}
	public void setEngagementID(String engagementID) {
		EngagementID = engagementID;
	}
	public String getClientID() {
		return ClientID;
	}
	public void setClientID(String clientID) {
		ClientID = clientID;
	}
	public String getClientName() {
		return ClientName;
	}
	public void setClientName(String clientName) {
		ClientName = clientName;
	}
	public String getEngagementDetailID() {
		return EngagementDetailID;
	}
	public void setEngagementDetailID(String engagementDetailID) {
		EngagementDetailID = engagementDetailID;
	}
	public String getInterviewID() {
		return InterviewID;
	}
	public void setInterviewID(String interviewID) {
		InterviewID = interviewID;
	}
	public String getInterviewAddress() {
		return InterviewAddress;
	}
	public void setInterviewAddress(String interviewAddress) {
		InterviewAddress = interviewAddress;
	}
	public String getInterviewTrafficLine() {
		return InterviewTrafficLine;
	}
	public void setInterviewTrafficLine(String interviewTrafficLine) {
		InterviewTrafficLine = interviewTrafficLine;
	}
	public String getInterviewAddressMapUrl() {
		return InterviewAddressMapUrl;
	}
	public void setInterviewAddressMapUrl(String interviewAddressMapUrl) {
		InterviewAddressMapUrl = interviewAddressMapUrl;
	}

}
