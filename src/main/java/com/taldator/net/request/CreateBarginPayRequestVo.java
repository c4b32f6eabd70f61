/*
 * Holds a CreateBarginPayRequestData as its payload; the envelope fields come from RequestVo, and
 * the getter and setter only pass the reference.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * CreateBarginPayRequestVo
 * 创建砍价订单 支付接口
 */
public class CreateBarginPayRequestVo extends RequestVo {
    private CreateBarginPayRequestData data;

    public CreateBarginPayRequestData getData() {
        return data;
    }

    public void setData(CreateBarginPayRequestData data) {
        this.data = data;
    }
}
