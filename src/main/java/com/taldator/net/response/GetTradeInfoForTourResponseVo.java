/*
 * Wraps a tour order detail payload in the shared ResponseVo envelope; data is null until setData
 * runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetTradeInfoForTourResponseVo extends ResponseVo {

	private GetTradeInfoForTourResponseData data;

	public GetTradeInfoForTourResponseData getData() {
		return data;
	}

	public void setData(GetTradeInfoForTourResponseData data) {
		this.data = data;
	}

}
