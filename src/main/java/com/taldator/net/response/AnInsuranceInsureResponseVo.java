/*
 * Extends ResponseVo with one AnInsuranceInsureResponseData payload in data; setData stores the
 * object given and returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 平安投保接口 返回数据
 */

public class AnInsuranceInsureResponseVo extends ResponseVo {
    private AnInsuranceInsureResponseData data;

    public AnInsuranceInsureResponseData getData() {
        return data;
    }

    public void setData(AnInsuranceInsureResponseData data) {
        this.data = data;
    }
}
