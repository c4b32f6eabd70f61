/*
 * Wraps a delete-address response whose payload type is UserIdentityRequestData, a class from the
 * request package rather than a response data class.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;
import com.taldator.net.request.UserIdentityRequestData;

/**
 * 删除收件人地址Vo类
 *
 */
public class GetDelAddressResponseVo extends ResponseVo {

    private UserIdentityRequestData data;

    public UserIdentityRequestData getData() {
        return data;
    }

    public void setData(UserIdentityRequestData data) {
        this.data = data;
    }



}
