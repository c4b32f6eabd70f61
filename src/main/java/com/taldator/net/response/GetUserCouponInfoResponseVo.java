/*
 * Wraps a coupon detail payload in the shared ResponseVo envelope; getData returns null until
 * setData runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUserCouponInfoResponseVo extends ResponseVo {

    private GetUserCouponInfoResponseData data;

    public GetUserCouponInfoResponseData getData() {
        return data;
    }

    public void setData(GetUserCouponInfoResponseData data) {
        this.data = data;
    }
}
