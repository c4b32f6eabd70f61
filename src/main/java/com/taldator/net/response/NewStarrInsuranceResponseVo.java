/*
 * Wraps a NewStarrInsuranceResponseData payload in a ResponseVo subclass; setData returns this so
 * it can be chained with other calls.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewStarrInsuranceResponseVo extends ResponseVo {

	private NewStarrInsuranceResponseData data;

	public NewStarrInsuranceResponseData getData() {
		return data;
	}

	public NewStarrInsuranceResponseVo setData(NewStarrInsuranceResponseData data) {
		this.data = data;
		return this;
	}

}
