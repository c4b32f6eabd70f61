/*
 * Adds to ResponseVo one VisaProcessResponseData payload, whose timeline holds the process steps;
 * the payload is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaProcessResponseVo extends ResponseVo{

	private VisaProcessResponseData data;

	public VisaProcessResponseData getData() {
		return data;
	}

	public void setData(VisaProcessResponseData data) {
		this.data = data;
	}
	
}
