/*
 * Extends ResponseVo with one BindLogResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 绑定账号 登录 响应Vo
 */

public class BindLogResponseVo extends ResponseVo {
    private BindLogResponseData data;

    public BindLogResponseData getData() {
        return data;
    }

    public void setData(BindLogResponseData data) {
        this.data = data;
    }
}
