/*
 * Adds to the ResponseVo fields one UpdateCouponRelationshipResponseData payload, which stays null
 * until setData runs, so readers must check it first.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

public class UpdateCouponRelationshipResponseVo extends ResponseVo {

    private UpdateCouponRelationshipResponseData data;

    public UpdateCouponRelationshipResponseData getData() {
        return data;
    }

    public void setData(UpdateCouponRelationshipResponseData data) {
        this.data = data;
    }


}
