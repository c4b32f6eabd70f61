/*
 * Payload is a ChangeInsuEffecTimeRequestData, sent with the envelope fields inherited from
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class ChangeInsuEffecTimeRequestVo extends RequestVo {

	private ChangeInsuEffecTimeRequestData data;

	public ChangeInsuEffecTimeRequestData getData() {
		return data;
	}

	public void setData(ChangeInsuEffecTimeRequestData data) {
		this.data = data;
	}

}
