/*
 * Serializable holder for a coupon count and the total they deduct; both are kept as strings, so
 * callers must parse them before doing any arithmetic.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class DuJiaCoponData implements Serializable{
	/**
	 * 优惠劵张数
	 */
	private String count;
	/**
	 * 优惠劵抵扣的总价格
	 */
	private String couponPrice;

	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getCouponPrice() {
		return couponPrice;
	}
	public void setCouponPrice(String couponPrice) {
		this.couponPrice = couponPrice;
	}
}
