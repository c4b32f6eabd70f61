/*
 * Wraps a DiscountCouponRequestData payload in a RequestVo; the payload field starts null and
 * changes only through setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDiscountCouponRequestVo extends RequestVo {

    private DiscountCouponRequestData data ;

    public DiscountCouponRequestData getData() {
        return data;
    }

    public void setData(DiscountCouponRequestData data) {
        this.data = data;
    }
}
