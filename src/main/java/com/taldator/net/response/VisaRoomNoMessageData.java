package com.taldator.net.response;

/**
 * A plain pair of strings, both null until their setters run.
 */
public class VisaRoomNoMessageData {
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
