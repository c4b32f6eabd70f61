/*
 * Response wrapper whose data field holds one PingAnInsurOrderDetailResponseData, added to what
 * ResponseVo carries.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class PingAnInsurOrderDetailResponseVo extends ResponseVo {
	private PingAnInsurOrderDetailResponseData data;

	public PingAnInsurOrderDetailResponseData getData() {
		return data;
	}

	public void setData(PingAnInsurOrderDetailResponseData data) {
		this.data = data;
	}
}
