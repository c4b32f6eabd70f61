/*
 * Extends ResponseVo with one BindNewUserResponseData payload in data, null until setData, which
 * returns void.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 绑定账号 新用户
 */

public class BindNewUserResponseVo extends ResponseVo {
    private BindNewUserResponseData data;

    public BindNewUserResponseData getData() {
        return data;
    }

    public void setData(BindNewUserResponseData data) {
        this.data = data;
    }
}
