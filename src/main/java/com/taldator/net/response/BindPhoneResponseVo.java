/*
 * Extends ResponseVo with one BindPhoneResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class BindPhoneResponseVo extends ResponseVo {
    private BindPhoneResponseData data;

    public BindPhoneResponseData getData() {
        return data;
    }

    public void setData(BindPhoneResponseData data) {
        this.data = data;
    }
}
