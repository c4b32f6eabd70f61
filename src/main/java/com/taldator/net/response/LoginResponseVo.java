/*
 * Same shape as LoginCodeResponseVo: a ResponseVo that carries one LoginData.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class LoginResponseVo extends ResponseVo {

    private LoginData data;

    public LoginData getData() {
        return data;
    }
}
