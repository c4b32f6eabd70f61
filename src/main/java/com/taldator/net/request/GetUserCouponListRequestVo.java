/*
 * RequestVo holding a GetUserCouponListData payload, returned by getData exactly as last passed to
 * setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUserCouponListRequestVo extends RequestVo {
    private GetUserCouponListData data;

    public GetUserCouponListData getData() {
        return data;
    }

    public void setData(GetUserCouponListData data) {
        this.data = data;
    }
}
