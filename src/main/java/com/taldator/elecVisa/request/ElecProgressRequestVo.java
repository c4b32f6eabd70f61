/*
 * Request wrapper for ElecProgressRequestData; its fluent setData lets the wrapper and its payload
 * be built in one expression.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class ElecProgressRequestVo extends RequestVo{

	public ElecProgressRequestData getData() {
		return data;
	}

	public ElecProgressRequestVo setData(ElecProgressRequestData data) {
		this.data = data;
		return this;
	}

	private ElecProgressRequestData data;


}
