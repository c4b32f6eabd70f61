/*
 * Request envelope that pairs the shared RequestVo fields with a PaymentSuccessCouponRrequestData
 * payload, set through a plain void setter.
 */
package com.taldator.net.request.order;

import com.taldator.net.parent.request.RequestVo;

public class PaymentSuccessCouponRequestVo extends RequestVo {
	
	private PaymentSuccessCouponRrequestData data;

	public PaymentSuccessCouponRrequestData getData() {
		return data;
	}

	public void setData(PaymentSuccessCouponRrequestData data) {
		this.data = data;
	}

}
