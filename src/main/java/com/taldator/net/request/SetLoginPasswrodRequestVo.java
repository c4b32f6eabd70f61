/*
 * Wraps a SetLoginPasswrodRequestData payload in a RequestVo subclass through a plain getter and
 * setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class SetLoginPasswrodRequestVo extends RequestVo {
	
	private SetLoginPasswrodRequestData data;

	public SetLoginPasswrodRequestData getData() {
		return data;
	}

	public void setData(SetLoginPasswrodRequestData data) {
		this.data = data;
	}
	
}
