/*
 * Pairs an account id with a coupon id as private strings behind plain getters and setters that
 * never validate input.
 */
package com.taldator.net.request;

public class SendCouponToUserRequestData {

	private String account_id;
	private String couponId;

	public String getAccount_id() {
		return account_id;
	}

	public void setAccount_id(String account_id) {
		this.account_id = account_id;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	
}
