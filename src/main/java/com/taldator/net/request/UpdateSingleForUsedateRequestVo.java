package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * The payload stays null until setData is called, so getData may return null.
 */
public class UpdateSingleForUsedateRequestVo extends RequestVo {
	
	private UpdateSingleForUsedateRequestData data;

	public UpdateSingleForUsedateRequestData getData() {
		return data;
	}

	public void setData(UpdateSingleForUsedateRequestData data) {
		this.data = data;
	}
	
}
