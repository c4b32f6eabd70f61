/*
 * RequestVo holding a VisaEventInfoRequestData payload through a plain getter and setter pair.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaEventInfoRequestVo extends RequestVo {
	private VisaEventInfoRequestData data;
	
	public VisaEventInfoRequestData getData() {
		return data;
	}
	public void setData(VisaEventInfoRequestData data) {
		this.data = data;
	}
}
