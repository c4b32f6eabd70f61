/*
 * Extends ResponseVo with one CouponNumberResponseData payload; getData returns null until setData
 * stores a value.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 兑换码
 */
public class CouponNumberResponseVo extends ResponseVo {
    private CouponNumberResponseData data;

    public CouponNumberResponseData getData() {
        return data;
    }

    public void setData(CouponNumberResponseData data) {
        this.data = data;
    }
}
