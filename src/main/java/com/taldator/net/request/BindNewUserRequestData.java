/*
 * Gathers mobile, password, sms_code, uid, type and img_code strings for one request. Every
 * accessor only stores or returns its field, so values come back exactly as set and unset ones
 * stay null; no field depends on another.
 */
package com.taldator.net.request;

public class BindNewUserRequestData {
    private String mobile;
    private String password;
    /**
     * sms_code and img_code are separate fields, each set on its own; setting one never fills the
     * other.
     */
    private String sms_code;
    private String uid;
    private String type;
    private String img_code;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getImg_code() {
        return img_code;
    }

    public void setImg_code(String img_code) {
        this.img_code = img_code;
    }
}
