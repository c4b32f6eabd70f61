/*
 * A stock reply wrapper: data holds one GetStockResponseData next to the inherited ResponseVo
 * fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetStockResponseVo extends ResponseVo {
	private GetStockResponseData data;

	public GetStockResponseData getData() {
		return data;
	}

	public void setData(GetStockResponseData data) {
		this.data = data;
	}
}
