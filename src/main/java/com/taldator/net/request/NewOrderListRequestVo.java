/*
 * Extends RequestVo with a NewOrderListRequestData payload kept in a private field behind a getter
 * and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 公共订单列表接口
 */
public class NewOrderListRequestVo extends RequestVo {

    private NewOrderListRequestData data;

    public NewOrderListRequestData getData() {
        return data;
    }

    public void setData(NewOrderListRequestData data) {
        this.data = data;
    }
}
