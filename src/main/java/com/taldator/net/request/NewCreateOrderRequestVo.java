/*
 * Order-creation request wrapping a NewCreateOrderRequestData payload; getData returns null until
 * setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 *  * 创建订单接口请求
 */

public class NewCreateOrderRequestVo extends RequestVo {

    private NewCreateOrderRequestData data;

    public NewCreateOrderRequestData getData() {
        return data;
    }

    public void setData(NewCreateOrderRequestData data) {
        this.data = data;
    }
}
