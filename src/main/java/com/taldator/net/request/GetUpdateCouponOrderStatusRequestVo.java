/*
 * RequestVo subclass holding an UpdateCouponOrderStatusRequestData payload, stored by reference
 * through setData and returned as is by getData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUpdateCouponOrderStatusRequestVo extends RequestVo{
    private UpdateCouponOrderStatusRequestData data;

    public UpdateCouponOrderStatusRequestData getData() {
        return data;
    }

    public void setData(UpdateCouponOrderStatusRequestData data) {
        this.data = data;
    }
}
