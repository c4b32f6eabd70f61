/*
 * Wraps a ClassifyRequestData payload in a RequestVo through a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetClassifyRequestVo extends RequestVo {
	private ClassifyRequestData data;

	public ClassifyRequestData getData() {
		return data;
	}

	public void setData(ClassifyRequestData data) {
		this.data = data;
	}
}
