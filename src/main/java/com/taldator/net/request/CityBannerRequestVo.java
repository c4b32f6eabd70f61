/*
 * Wraps a CityBannerRequestData payload; setData returns this, so the wrapper can be built in one
 * chained expression.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CityBannerRequestVo extends RequestVo {

	private CityBannerRequestData data;

	public CityBannerRequestData getData() {
		return data;
	}

	public CityBannerRequestVo setData(CityBannerRequestData data) {
		this.data = data;
		return this;
	}
}
