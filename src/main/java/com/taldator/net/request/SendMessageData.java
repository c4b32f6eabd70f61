/*
 * Holds account, trade and traveler identifiers plus an email address as private strings, each
 * behind an unchecked getter and setter.
 */
package com.taldator.net.request;

public class SendMessageData {
	
	private String account_id;
	private String trade_id;
	private String traveler_id;
	/**
	 * Stored exactly as given; no format check happens on set.
	 */
	private String email;

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getTrade_id() {
		return trade_id;
	}

	public void setTrade_id(String trade_id) {
		this.trade_id = trade_id;
	}

	public String getTraveler_id() {
		return traveler_id;
	}

	public void setTraveler_id(String traveler_id) {
		this.traveler_id = traveler_id;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}
	
	
	
}
