/*
 * Wraps a TravelManagerOrderListData payload in a RequestVo subclass; the data field stays null
 * until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class TravelManagerOrderListRequestVo extends RequestVo {
	
	private TravelManagerOrderListData data;

	public TravelManagerOrderListData getData() {
		return data;
	}

	public void setData(TravelManagerOrderListData data) {
		this.data = data;
	}
	
}
