/*
 * Response envelope whose data field holds a BindAccountResponseData alongside the fields
 * inherited from ResponseVo.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class BindAccountResponseVo extends ResponseVo {
	private BindAccountResponseData data;

	public BindAccountResponseData getData() {
		return data;
	}

	public void setData(BindAccountResponseData data) {
		this.data = data;
	}
}
