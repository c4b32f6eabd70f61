/*
 * Wraps a coupon-claim response, and its payload reuses the UpdateCouponOrderStatusResponseData
 * type rather than a class of its own.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 领取优惠券
 *
 */
public class GetDiscountCouponResponseVo extends ResponseVo {

    private UpdateCouponOrderStatusResponseData data;

    public UpdateCouponOrderStatusResponseData getData() {
        return data;
    }

    public void setData(UpdateCouponOrderStatusResponseData data) {
        this.data = data;
    }
}
