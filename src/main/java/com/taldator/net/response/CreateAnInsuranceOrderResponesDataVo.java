/*
 * Extends ResponseVo with one data field holding a CreateAnInsuranceOrderResponseData, which the
 * getter returns as last set, or null before then.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 旅游保险下单接口返回Vo
 *         
 */

public class CreateAnInsuranceOrderResponesDataVo extends ResponseVo {
	private CreateAnInsuranceOrderResponseData data;

	public CreateAnInsuranceOrderResponseData getData() {
		return data;
	}

	public void setData(CreateAnInsuranceOrderResponseData data) {
		this.data = data;
	}

}
