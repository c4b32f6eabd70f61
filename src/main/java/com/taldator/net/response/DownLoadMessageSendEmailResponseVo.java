/*
 * Extends ResponseVo with data as a plain String rather than a nested object. The field has
 * package access as well as its accessors.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

/**
 * 获取服务端的返回数据
 *
 */
public class DownLoadMessageSendEmailResponseVo extends ResponseVo {
    String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
