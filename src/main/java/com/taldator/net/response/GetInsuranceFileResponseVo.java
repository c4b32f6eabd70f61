/*
 * Carries one GetInsuranceFileResponseData payload on top of ResponseVo. The payload is unset, and
 * so null, until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetInsuranceFileResponseVo extends ResponseVo{
	
	private GetInsuranceFileResponseData data;

	public GetInsuranceFileResponseData getData() {
		return data;
	}

	public void setData(GetInsuranceFileResponseData data) {
		this.data = data;
	}

}
