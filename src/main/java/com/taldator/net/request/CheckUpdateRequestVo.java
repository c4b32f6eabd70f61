/*
 * Extends RequestVo with a single CheckUpdateRequestData payload, which is read and replaced
 * through getData and setData.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class CheckUpdateRequestVo extends RequestVo {
    private CheckUpdateRequestData data;

    public CheckUpdateRequestData getData() {
        return data;
    }

    public void setData(CheckUpdateRequestData data) {
        this.data = data;
    }
}
