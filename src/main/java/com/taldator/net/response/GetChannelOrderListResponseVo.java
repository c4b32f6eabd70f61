/*
 * Extends ResponseVo with a ChannelOrderListResponseData payload that callers read through
 * getData; it is null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetChannelOrderListResponseVo extends ResponseVo {
	private ChannelOrderListResponseData data;

	public ChannelOrderListResponseData getData() {
		return data;
	}

	public void setData(ChannelOrderListResponseData data) {
		this.data = data;
	}
}
