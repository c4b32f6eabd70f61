/*
 * Groups uid, password, mobile and img_code strings for one request; each setter stores its
 * argument unchanged, so any format or emptiness check has to happen outside this object.
 */
package com.taldator.net.request;

public class BindExistUserRequestData {
    private String uid;
    private String password;
    private String mobile;
    private String img_code;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * The accessor names keep the field's underscore, so img_code is exposed as getImg_code and
     * setImg_code.
     */
    public String getImg_code() {
        return img_code;
    }

    public void setImg_code(String img_code) {
        this.img_code = img_code;
    }
}
