/*
 * Serializable coupon summary with lowercase public string fields and no accessors or validation.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

public class Couponinfo implements Serializable{ 
	/**
	 * 优惠券id
	 */
	public String couponid; 
	
	/**
	 * 优惠券Code
	 */
	public String couponcode; 
	
	/**
	 * 优惠钱
	 */
	public String favormoney; 
}
