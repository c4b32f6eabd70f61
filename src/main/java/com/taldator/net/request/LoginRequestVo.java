/*
 * Login request: RequestVo members plus a LoginRequestData payload held in the public data field.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

/**
 * 用户登录 LoginRequestVo
 */
public class LoginRequestVo extends RequestVo {

    public LoginRequestData data;

}
