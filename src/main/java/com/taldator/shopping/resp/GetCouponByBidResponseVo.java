/*
 * Carries a list of GetCouponByBidResponseData as a ResponseVo payload. getData returns null until
 * setData runs, so check before iterating.
 */
package com.taldator.shopping.resp;

import com.taldator.net.parent.response.ResponseVo;

import java.util.List;

public class GetCouponByBidResponseVo extends ResponseVo {
    private List<GetCouponByBidResponseData> data;

    public List<GetCouponByBidResponseData> getData() {
        return data;
    }

    public void setData(List<GetCouponByBidResponseData> data) {
        this.data = data;
    }
}
