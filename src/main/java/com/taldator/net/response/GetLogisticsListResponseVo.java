/*
 * Response envelope holding a LogisticsListResponseData payload on top of the common ResponseVo
 * fields.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetLogisticsListResponseVo extends ResponseVo {
	private LogisticsListResponseData data;

	public LogisticsListResponseData getData() {
		return data;
	}

	public void setData(LogisticsListResponseData data) {
		this.data = data;
	}
}
