/*
 * Wraps a GetStockInfoData payload as the data of a RequestVo; data stays null until setData is
 * called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetStockRequestVo extends RequestVo {
	private GetStockInfoData data;

	public GetStockInfoData getData() {
		return data;
	}

	public void setData(GetStockInfoData data) {
		this.data = data;
	}
	
}
