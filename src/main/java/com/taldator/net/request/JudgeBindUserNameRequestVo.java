/*
 * Wraps a JudgeBindUserNameRequestData payload in a RequestVo subclass through one private data
 * field with a getter and setter.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class JudgeBindUserNameRequestVo extends RequestVo {

    private JudgeBindUserNameRequestData data;

    public JudgeBindUserNameRequestData getData() {
        return data;
    }

    public void setData(JudgeBindUserNameRequestData data) {
        this.data = data;
    }

}
