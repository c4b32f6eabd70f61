/*
 * Holds the four string values returned after creating an order: account id, amount, mobile number
 * and order serial. Every setter returns this for chaining; amount is a string, so callers parse
 * it before any arithmetic, and unset fields are null.
 */
package com.taldator.net.response.wifi;

import java.io.Serializable;

public class WifiCreateOrderResponseData implements Serializable {
	private String account_id;
	private String amount;
	private String mobile;
	private String order_sn;

	public String getAmount() {
		return amount;
	}

	public WifiCreateOrderResponseData setAmount(String amount) {
		this.amount = amount;
		return this;
	}

	public String getMobile() {
		return mobile;
	}

	public WifiCreateOrderResponseData setMobile(String mobile) {
		this.mobile = mobile;
		return this;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public WifiCreateOrderResponseData setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
		return this;
	}

	public String getAccount_id() {
		return account_id;
	}

	public WifiCreateOrderResponseData setAccount_id(String account_id) {
		this.account_id = account_id;
		return this;
	}
}
