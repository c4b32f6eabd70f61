/*
 * Request wrapper carrying a ConfirmSingleCommodityRequestData payload on the shared RequestVo
 * base; data stays null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetConfirmSingleCommodityRequestVo extends RequestVo {

	private ConfirmSingleCommodityRequestData data;

	public ConfirmSingleCommodityRequestData getData() {
		return data;
	}

	public void setData(ConfirmSingleCommodityRequestData data) {
		this.data = data;
	}
}
