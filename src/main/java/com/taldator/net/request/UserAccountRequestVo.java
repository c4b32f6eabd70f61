/*
 * User account request: the RequestVo base fields plus one UserAccountRequestData payload, which
 * is null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class UserAccountRequestVo extends RequestVo {
    private UserAccountRequestData data;

    public UserAccountRequestData getData() {
        return data;
    }

    public void setData(UserAccountRequestData data) {
        this.data = data;
    }
}
