package com.taldator.net.request.product;

import com.taldator.net.parent.request.RequestVo;

public class VisaOrWifiRequestVo extends RequestVo {

	private VisaOrWifiRequestData data;

	public VisaOrWifiRequestData getData() {
		return data;
	}

	/**
	 * Stores the payload as given; it returns void, so there is no chaining.
	 */
	public void setData(VisaOrWifiRequestData data) {
		this.data = data;
	}

}
