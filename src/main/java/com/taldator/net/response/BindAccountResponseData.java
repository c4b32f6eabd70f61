/*
 * Holds two flags, isOk and isCheckCode, both false until set; the setters are named setIsOk and
 * setIsCheckCode, while the getters are isOk and isCheckCode.
 */
package com.taldator.net.response;

public class BindAccountResponseData {
    private boolean isOk;//是否成功如果为false，再读取check_code。值为true旅猩会自动登录。
    private boolean isCheckCode;//有值为true，表示需要发送验证码。 手机号注册 || 邮箱注册
    public boolean isOk() {
        return isOk;
    }

    public void setIsOk(boolean isOk) {
        this.isOk = isOk;
    }

    public boolean isCheckCode() {
        return isCheckCode;
    }

    public void setIsCheckCode(boolean isCheckCode) {
        this.isCheckCode = isCheckCode;
    }

}
