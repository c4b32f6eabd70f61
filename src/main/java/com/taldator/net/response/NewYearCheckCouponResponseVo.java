/*
 * Wraps a NewYearCheckCouponData payload in a ResponseVo subclass; getData returns null until
 * setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class NewYearCheckCouponResponseVo extends ResponseVo {

	private NewYearCheckCouponData data;

	public NewYearCheckCouponData getData() {
		return data;
	}

	public void setData(NewYearCheckCouponData data) {
		this.data = data;
	}
}
