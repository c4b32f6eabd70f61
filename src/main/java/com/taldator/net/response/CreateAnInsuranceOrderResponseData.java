/*
 * Wraps one AnInsurance value for the standalone insurance order result, with plain accessors; it
 * stays null until set.
 */
package com.taldator.net.response;

/**
 * 旅游保险(单独售卖)下单接口返回数据Data
 *         
 */

public class CreateAnInsuranceOrderResponseData {
	private AnInsurance insurance;//保险信息
	
	public AnInsurance getInsurance() {
		return insurance;
	}
	
	public void setInsurance(AnInsurance insurance) {
		this.insurance = insurance;
	}
}
