/*
 * Wraps a SendVisaProductTemplateRequestData payload in a RequestVo subclass; data stays null
 * until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SendVisaProductTemplateRequestVo extends RequestVo {
	
	private SendVisaProductTemplateRequestData data;

	public SendVisaProductTemplateRequestData getData() {
		return data;
	}

	public void setData(SendVisaProductTemplateRequestData data) {
		this.data = data;
	}
	
}
