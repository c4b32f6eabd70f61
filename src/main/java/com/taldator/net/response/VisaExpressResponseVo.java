/*
 * Wraps a VisaExpressResponseData payload in ResponseVo; setData returns this, so a caller can set
 * the payload and use the object in one expression.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class VisaExpressResponseVo extends ResponseVo{

	private VisaExpressResponseData data ;

	public VisaExpressResponseData getData() {
		return data;
	}

	public VisaExpressResponseVo setData(VisaExpressResponseData data) {
		this.data = data;
		return this ;
	}
}
