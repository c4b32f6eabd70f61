/*
 * Carries registration and password-reset input as public fields on a RequestVo subclass, with no
 * accessors or checks.
 */
package com.taldator.net.request;

import com.taldator.net.parent.request.RequestVo;

public class RegisterRequestVo extends RequestVo {

    public String mobile; // 手机号码
    public String pwd; // 密码
    public String pin; // 验证码
    public String new_pwd;//新密码
    public String img_code;//图形验证码
    public String newUserResetPwd;//是否重置密码
    public String source; // 注册来源
    public String ip;

}
