/*
 * Wraps a DelAddressRequestData payload in a RequestVo, with a plain getter and setter for it.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DelAddressRequestVo extends RequestVo {
	private DelAddressRequestData data;

	public DelAddressRequestData getData() {
		return data;
	}

	public void setData(DelAddressRequestData data) {
		this.data = data;
	}
}
