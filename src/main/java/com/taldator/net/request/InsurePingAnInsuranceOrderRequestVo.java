/*
 * Wraps an InsureAnInsuranceOrderRequestData payload in a RequestVo subclass, exposing it through
 * one private data field with a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class InsurePingAnInsuranceOrderRequestVo extends RequestVo{

	private InsureAnInsuranceOrderRequestData data;

	public InsureAnInsuranceOrderRequestData getData() {
		return data;
	}

	public void setData(InsureAnInsuranceOrderRequestData data) {
		this.data = data;
	}
}
