/*
 * Wraps the share-coupon payload in the shared ResponseVo envelope, and data stays null until
 * setData assigns it.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class ShareCouponResponseVo extends ResponseVo {

    private ShareCouponResponseData data;

    public ShareCouponResponseData getData() {
        return data;
    }

    public void setData(ShareCouponResponseData data) {
        this.data = data;
    }
}
