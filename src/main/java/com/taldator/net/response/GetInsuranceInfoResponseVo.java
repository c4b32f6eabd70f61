/*
 * Attaches an InsuranceInfoResponseData payload to the inherited ResponseVo fields. It is null
 * until setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetInsuranceInfoResponseVo extends ResponseVo {

	private InsuranceInfoResponseData data;

	public InsuranceInfoResponseData getData() {
		return data;
	}

	public void setData(InsuranceInfoResponseData data) {
		this.data = data;
	}
	
	
}
