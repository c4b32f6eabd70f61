/*
 * Wraps a login request payload in a RequestVo subclass through a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class TaobaoLoginRequestVo extends RequestVo {

	private TaobaoLoginRequestData data;

	public TaobaoLoginRequestData getData() {
		return data;
	}

	public void setData(TaobaoLoginRequestData data) {
		this.data = data;
	}
	
}
