/*
 * Wraps a single CouponPackageResponseData as the data of a ResponseVo; its setter returns void.
 */
package com.taldator.coupon.resp;

import com.taldator.net.parent.response.ResponseVo;

public class CouponPackageResponseVo extends ResponseVo {
	private CouponPackageResponseData data;

	public CouponPackageResponseData getData() {
		return data;
	}

	public void setData(CouponPackageResponseData data) {
		this.data = data;
	}
}
