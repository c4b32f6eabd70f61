/*
 * Holds one name and message pair, both Strings that are null until set;
 * VisaRoomNorveniaAcceptPreData keeps a list of these in nothroughmessage.
 */
package com.taldator.net.response;

public class VisaRoomNorveniaAcceptNoMessageData {

	private String noName;
	private String noMessage;
	public String getNoName() {
		return noName;
	}
	public void setNoName(String noName) {
		this.noName = noName;
	}
	public String getNoMessage() {
		return noMessage;
	}
	public void setNoMessage(String noMessage) {
		this.noMessage = noMessage;
	}
	
	
}
