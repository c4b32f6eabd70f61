/*
 * Adds a WifiCreateOrderResponseData payload to ResponseVo; setData returns this, and getData
 * gives null until a payload is set.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.parent.response.ResponseVo;

public class WifiCreateOrderResponseVo extends ResponseVo {
	private WifiCreateOrderResponseData data;

	public WifiCreateOrderResponseData getData() {
		return data;
	}

	public WifiCreateOrderResponseVo setData(WifiCreateOrderResponseData data) {
		this.data = data;
		return this;
	}
}
