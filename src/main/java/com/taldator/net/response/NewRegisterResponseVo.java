/*
 * Wraps a NewRegisterResponseData payload in a ResponseVo subclass; getData returns null until
 * setData stores one.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewRegisterResponseVo extends ResponseVo {
	
	private NewRegisterResponseData data;

	public NewRegisterResponseData getData() {
		return data;
	}

	public void setData(NewRegisterResponseData data) {
		this.data = data;
	}

}
