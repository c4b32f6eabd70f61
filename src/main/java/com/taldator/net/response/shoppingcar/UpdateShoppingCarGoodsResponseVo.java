/*
 * Reuses UpdateCouponRelationshipResponseData as its payload, so this reply exposes the same
 * single isok String; data stays null until setData runs.
 */
package com.taldator.net.response.shoppingcar;

import com.taldator.net.parent.response.ResponseVo;

public class UpdateShoppingCarGoodsResponseVo extends ResponseVo {

    private UpdateCouponRelationshipResponseData data;

    public UpdateCouponRelationshipResponseData getData() {
        return data;
    }

    public void setData(UpdateCouponRelationshipResponseData data) {
        this.data = data;
    }


}
