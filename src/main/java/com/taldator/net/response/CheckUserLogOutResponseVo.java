/*
 * Adds a CheckUserLogoutResponseData payload to the inherited ResponseVo fields; getData returns
 * whatever setData last stored, or null.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class CheckUserLogOutResponseVo extends ResponseVo {
    private CheckUserLogoutResponseData data;

    public CheckUserLogoutResponseData getData() {
        return data;
    }

    public void setData(CheckUserLogoutResponseData data) {
        this.data = data;
    }
}
