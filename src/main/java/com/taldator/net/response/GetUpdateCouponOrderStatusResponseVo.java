/*
 * Carries the payload of the coupon order status callback inside the shared ResponseVo envelope;
 * data holds it and is null until set.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 卡券下单后回调接口
 *
 */
public class GetUpdateCouponOrderStatusResponseVo extends ResponseVo{

    private UpdateCouponOrderStatusResponseData data;

    public UpdateCouponOrderStatusResponseData getData() {
        return data;
    }

    public void setData(UpdateCouponOrderStatusResponseData data) {
        this.data = data;
    }
}
