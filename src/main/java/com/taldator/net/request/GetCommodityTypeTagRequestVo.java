/*
 * Wraps a CommodityTypeTagRequestData payload in a RequestVo through a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetCommodityTypeTagRequestVo extends RequestVo {
	private CommodityTypeTagRequestData data;

	public CommodityTypeTagRequestData getData() {
		return data;
	}

	public void setData(CommodityTypeTagRequestData data) {
		this.data = data;
	}
}
