/*
 * Adds to ResponseVo one VisaOperationResponseData payload, read and written through getData and
 * setData and null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaOperationResponseVo extends ResponseVo{

	private VisaOperationResponseData data;

	public VisaOperationResponseData getData() {
		return data;
	}

	public void setData(VisaOperationResponseData data) {
		this.data = data;
	}
	
}
