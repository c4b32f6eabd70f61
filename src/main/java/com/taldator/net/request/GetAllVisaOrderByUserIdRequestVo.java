/*
 * Wraps a GetAllVisaOrderByUserIdRequestData payload in a RequestVo, exposed through a plain
 * getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetAllVisaOrderByUserIdRequestVo extends RequestVo {
	private GetAllVisaOrderByUserIdRequestData data;

	public GetAllVisaOrderByUserIdRequestData getData() {
		return data;
	}

	public void setData(GetAllVisaOrderByUserIdRequestData data) {
		this.data = data;
	}
}
