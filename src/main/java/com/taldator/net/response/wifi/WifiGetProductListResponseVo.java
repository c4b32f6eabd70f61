/*
 * Adds a WifiGetProductListResponseData payload to ResponseVo; setData returns this for chaining,
 * and getData returns null before any set.
 */
package com.taldator.net.response.wifi;

import com.taldator.net.parent.response.ResponseVo;

public class WifiGetProductListResponseVo extends ResponseVo {
	private WifiGetProductListResponseData data;

	public WifiGetProductListResponseData getData() {
		return data;
	}

	public WifiGetProductListResponseVo setData(WifiGetProductListResponseData data) {
		this.data = data;
		return this;
	}
}
