/*
 * Wraps one PreparePayRequestData payload in a RequestVo subclass; data stays null until setData
 * is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class PreparePayRequestVo extends RequestVo {
    private PreparePayRequestData data;

    public PreparePayRequestData getData() {
        return data;
    }

    public void setData(PreparePayRequestData data) {
        this.data = data;
    }
}
