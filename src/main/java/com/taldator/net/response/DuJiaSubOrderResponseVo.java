/*
 * Extends ResponseVo with a data field holding a DuJiaSubOrderResponseData; data stays null until
 * setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class DuJiaSubOrderResponseVo extends ResponseVo {

	private DuJiaSubOrderResponseData data;

	public DuJiaSubOrderResponseData getData() {
		return data;
	}

	public void setData(DuJiaSubOrderResponseData data) {
		this.data = data;
	}
	
}
