/*
 * Carries a CouponPackageData as the payload of a RequestVo; unlike the data class, setData does
 * not chain.
 */
package com.taldator.coupon.req;

import com.taldator.net.parent.request.RequestVo;

public class CouponPackageRequestVo extends RequestVo {
	private CouponPackageData data;

	public CouponPackageData getData() {
		return data;
	}

	public void setData(CouponPackageData data) {
		this.data = data;
	}
}
