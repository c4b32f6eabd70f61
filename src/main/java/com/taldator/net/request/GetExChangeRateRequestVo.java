/*
 * Wraps a GetExChangeRateRequestData payload on the RequestVo base; getData returns null until
 * setData has assigned it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetExChangeRateRequestVo extends RequestVo {

	private GetExChangeRateRequestData data;

	public GetExChangeRateRequestData getData() {
		return data;
	}

	public void setData(GetExChangeRateRequestData data) {
		this.data = data;
	}
}
