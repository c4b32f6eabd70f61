/*
 * Adds a GetWifiDetailResponseData payload to ResponseVo; setData returns this, and getData is
 * null until a payload is set.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.parent.response.ResponseVo;

public class GetWifiDetailResponseVo extends ResponseVo {
	private GetWifiDetailResponseData data;

	public GetWifiDetailResponseData getData() {
		return data;
	}

	public GetWifiDetailResponseVo setData(GetWifiDetailResponseData data) {
		this.data = data;
		return this;
	}
}
