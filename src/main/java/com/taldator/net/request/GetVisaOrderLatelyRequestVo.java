/*
 * RequestVo subclass whose only addition is a GetVisaOrderLatelyRequestData payload reached
 * through getData and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaOrderLatelyRequestVo extends RequestVo{
	private GetVisaOrderLatelyRequestData data;

	public GetVisaOrderLatelyRequestData getData() {
		return data;
	}

	public void setData(GetVisaOrderLatelyRequestData data) {
		this.data = data;
	}
	
}
