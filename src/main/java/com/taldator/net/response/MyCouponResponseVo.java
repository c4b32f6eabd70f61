/*
 * Coupons are reached through getData().getList(), and either call may return null if nothing was
 * set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class MyCouponResponseVo extends ResponseVo {

	private MyCouponResponse data;

	public MyCouponResponse getData() {
		return data;
	}

	public void setData(MyCouponResponse data) {
		this.data = data;
	}
}
