/*
 * Wraps a GetUserCouponInfoRequestData payload, the account id and getId pair, as the data of a
 * RequestVo.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUserCouponInfoRequestVo extends RequestVo {
    private GetUserCouponInfoRequestData data;

    public GetUserCouponInfoRequestData getData() {
        return data;
    }

    public void setData(GetUserCouponInfoRequestData data) {
        this.data = data;
    }
}
