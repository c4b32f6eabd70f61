/*
 * RequestVo wrapping a GetVisaOrderForPhotoListRequestData payload; the field is null until
 * setData stores a reference to it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaOrderForPhotoListRequestVo extends RequestVo{
	
	private GetVisaOrderForPhotoListRequestData data;

	public GetVisaOrderForPhotoListRequestData getData() {
		return data;
	}

	public void setData(GetVisaOrderForPhotoListRequestData data) {
		this.data = data;
	}
	
}
