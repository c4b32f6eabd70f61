/*
 * Serializable record of one user's coupon code, password and product id, all held as public
 * strings.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Couponlist implements Serializable{ 
	/**
	 * 用户id
	 */
	public String userid;
	
	/**
	 * 优惠券code
	 */
	public String code;
	
	/**
	 * 优惠券密码
	 */
	public String password;
	
	/**
	 * 商品id
	 */
	public String productid;
}
