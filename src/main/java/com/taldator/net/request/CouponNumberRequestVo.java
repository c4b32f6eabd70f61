/*
 * Request wrapper carrying a CouponNumberRequestData payload with the envelope fields inherited
 * from RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CouponNumberRequestVo extends RequestVo {
	
	private CouponNumberRequestData data;

	public CouponNumberRequestData getData() {
		return data;
	}

	public void setData(CouponNumberRequestData data) {
		this.data = data;
	}

}
