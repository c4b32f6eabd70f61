/*
 * Wraps a private HotDestinationListData as the request's data, set through a void setter.
 */
package com.taldator.net.request.holiday;

import com.taldator.net.parent.request.RequestVo;

public class HotDestinationListRequestVo extends RequestVo {

	private HotDestinationListData data;

	public HotDestinationListData getData() {
		return data;
	}

	public void setData(HotDestinationListData data) {
		this.data = data;
	}
}
