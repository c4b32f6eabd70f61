/*
 * Wraps a ChannelOrderListRequestData payload in a RequestVo through a plain getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetChannelOrderListRequestVo extends RequestVo {

	private ChannelOrderListRequestData data;

	public ChannelOrderListRequestData getData() {
		return data;
	}

	public void setData(ChannelOrderListRequestData data) {
		this.data = data;
	}

}
