/*
 * Wraps the user visa order payload in ResponseVo; data is null until setData is called.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class GetUserVisaOrderResponseVo extends ResponseVo{

    private UserVisaOrderResponseData data;

    public UserVisaOrderResponseData getData() {
        return data;
    }

    public void setData(UserVisaOrderResponseData data) {
        this.data = data;
    }

}
