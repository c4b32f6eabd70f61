/*
 * Extends RequestVo with a WifiOrderDetailRequestData payload, and because setData returns void it
 * must be called as a separate statement.
 */
package com.taldator.net.request.wifi;

import com.taldator.net.parent.request.RequestVo;

/**
 * wifi机 订单详情请求Vo
 */

public class WifiOrderDetailRequestVo extends RequestVo{
	private WifiOrderDetailRequestData data;

	public WifiOrderDetailRequestData getData() {
		return data;
	}

	public void setData(WifiOrderDetailRequestData data) {
		this.data = data;
	}
 
	
}
