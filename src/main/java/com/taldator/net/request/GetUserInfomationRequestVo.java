/*
 * Extends RequestVo with a GetUserInfomationRequestData payload; the getter returns the stored
 * object itself, not a copy.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetUserInfomationRequestVo extends RequestVo {
    private GetUserInfomationRequestData data;

    public GetUserInfomationRequestData getData() {
        return data;
    }

    public void setData(GetUserInfomationRequestData data) {
        this.data = data;
    }
}
