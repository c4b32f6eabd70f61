/*
 * Wraps the coupon history payload in the shared ResponseVo envelope; data is null until setData
 * runs.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUserCouponListReaponseVo extends ResponseVo {

    private GetUserCouponListReaponseData data;

    public GetUserCouponListReaponseData getData() {
        return data;
    }

    public void setData(GetUserCouponListReaponseData data) {
        this.data = data;
    }
}
