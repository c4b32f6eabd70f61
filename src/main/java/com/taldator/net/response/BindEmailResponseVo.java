/*
 * Extends ResponseVo with one BindEmailResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class BindEmailResponseVo extends ResponseVo {

    private BindEmailResponseData data;

    public BindEmailResponseData getData() {
        return data;
    }

    public void setData(BindEmailResponseData data) {
        this.data = data;
    }
}
