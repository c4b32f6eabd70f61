/*
 * Request that sends a UserIdentityRequestData payload through the RequestVo base; the payload is
 * null until setData is called.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class GetDefaultContactRequestVo extends RequestVo {

    private UserIdentityRequestData data ;


    public UserIdentityRequestData getData() {
        return data;
    }

    public void setData(UserIdentityRequestData data) {
        this.data = data;
    }
}
