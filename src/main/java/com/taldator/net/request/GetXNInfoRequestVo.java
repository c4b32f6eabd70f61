/*
 * RequestVo wrapping a GetXNInfoRequestData payload.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetXNInfoRequestVo extends RequestVo {
	private GetXNInfoRequestData data;

	public GetXNInfoRequestData getData() {
		return data;
	}

	/**
	 * Returns this so calls chain, e.g. new GetXNInfoRequestVo().setData(d) yields the request
	 * itself.
	 */
	public GetXNInfoRequestVo setData(GetXNInfoRequestData data) {
		this.data = data;

		return this;
	}
	
}
