/*
 * Response wrapper that adds a PingAnInsurFileResponseData payload to ResponseVo; data stays null
 * until it is set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PingAnInsurFileResponseVo extends ResponseVo
{
	private PingAnInsurFileResponseData data;

	public PingAnInsurFileResponseData getData() {
		return data;
	}

	public void setData(PingAnInsurFileResponseData data) {
		this.data = data;
	}
	
	
}
