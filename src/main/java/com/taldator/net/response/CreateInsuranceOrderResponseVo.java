/*
 * Extends ResponseVo with a data field holding a CreateInsuranceOrderResponseData, which in turn
 * wraps one InsuranceOrderData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * @描述 旅游保险下单接口 vo
 *         
 */

public class CreateInsuranceOrderResponseVo extends ResponseVo {
	private CreateInsuranceOrderResponseData data;

	public CreateInsuranceOrderResponseData getData() {
		return data;
	}

	public void setData(CreateInsuranceOrderResponseData data) {
		this.data = data;
	}

}
