/*
 * RequestVo subclass holding a PullFileRequestData payload through a private field and accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PullFileRequestVo extends RequestVo {
	private PullFileRequestData data;

	public PullFileRequestData getData() {
		return data;
	}

	public void setData(PullFileRequestData data) {
		this.data = data;
	}
}
