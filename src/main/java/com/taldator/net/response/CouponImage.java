/*
 * Holds a single couponImg string through one getter and setter.
 */
package com.taldator.net.response;

public class CouponImage {
    private String couponImg;

	public String getCouponImg() {
		return couponImg;
	}

	public void setCouponImg(String couponImg) {
		this.couponImg = couponImg;
	}
    
}
