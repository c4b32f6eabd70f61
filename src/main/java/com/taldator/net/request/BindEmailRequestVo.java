/*
 * Carries a BindEmailRequestData payload under the inherited timestamp, nonce and trace id
 * envelope.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 
 * 绑定E-Mail
 *
 */
public class BindEmailRequestVo extends RequestVo {

	private BindEmailRequestData data;

	public BindEmailRequestData getData() {
		return data;
	}

	public void setData(BindEmailRequestData data) {
		this.data = data;
	}

}
