/*
 * Response whose payload is a LoginData object, reached through getData; data stays null when the
 * answer carries none.
 */
package com.taldator.net.response;

import com.taldator.net.parent.response.ResponseVo;

public class OtherLoginResponseVo extends ResponseVo {

    private LoginData data;

    public LoginData getData() {
        return data;
    }
}
