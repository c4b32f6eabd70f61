/*
 * Extends ResponseVo with one BindExistUserResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class BindExistUserResponseVo extends ResponseVo {
    private BindExistUserResponseData data;

    public BindExistUserResponseData getData() {
        return data;
    }

    public void setData(BindExistUserResponseData data) {
        this.data = data;
    }
}
