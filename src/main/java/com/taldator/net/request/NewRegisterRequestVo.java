/*
 * Registration request wrapping a NewRegisterRequestData payload in a private data field with a
 * plain getter and a void setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 新接口注册 NewRegisterRequestVo
 */

public class NewRegisterRequestVo extends RequestVo {

    private NewRegisterRequestData data;

    public NewRegisterRequestData getData() {
        return data;
    }

    public void setData(NewRegisterRequestData data) {
        this.data = data;
    }
}
