/*
 * Reuses UserOrderInfoRequestData as its data payload, beside the envelope fields inherited from
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class NorveniaInfoRequestVo extends RequestVo {

	private UserOrderInfoRequestData data;

	public UserOrderInfoRequestData getData() {
		return data;
	}

	public void setData(UserOrderInfoRequestData data) {
		this.data = data;
	}

}
