/*
 * Adds a WifiOrderDetailResponseData payload to ResponseVo; unlike the other wrappers in this
 * package, setData returns void.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.parent.response.ResponseVo;

public class WifiOrderDetailResponseVo extends ResponseVo {

	private WifiOrderDetailResponseData data;

	public WifiOrderDetailResponseData getData() {
		return data;
	}

	public void setData(WifiOrderDetailResponseData data) {
		this.data = data;
	}
}
