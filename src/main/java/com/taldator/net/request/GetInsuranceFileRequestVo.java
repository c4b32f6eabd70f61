/*
 * Wraps a GetInsuranceFileRequestData payload on the RequestVo base; data is null until setData is
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetInsuranceFileRequestVo extends RequestVo {

	private GetInsuranceFileRequestData data;

	public GetInsuranceFileRequestData getData() {
		return data;
	}

	public void setData(GetInsuranceFileRequestData data) {
		this.data = data;
	}
}
