/*
 * Holds two string flags behind plain accessors; both are text, not booleans, and stay null until
 * their setters run.
 */
package com.taldator.net.response;

public class SubVisaRoomInterViewResponse {
	
	private String isSuccess;

	private String isok;

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getIsok() {
		return isok;
	}

	public void setIsok(String isok) {
		this.isok = isok;
	}
	
}
