/*
 * Wraps a DelPassengerInfRequestData payload in a RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DelPassengerInfRequestVo extends RequestVo {

	/**
	 * Package-private, so same-package code can bypass the accessors.
	 */
	DelPassengerInfRequestData data;

	public DelPassengerInfRequestData getData() {
		return data;
	}

	public void setData(DelPassengerInfRequestData data) {
		this.data = data;
	}

}
