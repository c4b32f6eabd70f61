/*
 * RequestVo carrying a HallChangeCrowdTypeRequestData payload of account, sub order and visa
 * person ids plus crowd_type.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class HallChangeCrowdTypeRequestVo extends RequestVo{
	private HallChangeCrowdTypeRequestData data;

	public HallChangeCrowdTypeRequestData getData() {
		return data;
	}

	public void setData(HallChangeCrowdTypeRequestData data) {
		this.data = data;
	}
}
