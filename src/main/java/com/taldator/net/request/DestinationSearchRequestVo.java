/*
 * Wraps a DestinationSearchData payload in a RequestVo, set and read through its accessors.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class DestinationSearchRequestVo extends RequestVo {
	private DestinationSearchData data;

	public DestinationSearchData getData() {
		return data;
	}

	public void setData(DestinationSearchData data) {
		this.data = data;
	}
}
