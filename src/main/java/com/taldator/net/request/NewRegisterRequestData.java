/*
 * Holds seven string values for one request, each private with its own getter and setter. None has
 * a default or any validation.
 */
package com.taldator.net.request;

public class NewRegisterRequestData {
    private String ip;
    private String img_code;
    private String mobile;
    private String pwd1;
    /**
     * pwd1 and pwd2 are stored independently and nothing here compares them. Any check that they
     * match has to happen outside this object.
     */
    private String pwd2;
    private String sms_code;
    /**
     * type is free text. No value is validated or defaulted, so it stays null unless setType runs.
     */
    private String type;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getImg_code() {
        return img_code;
    }

    public void setImg_code(String img_code) {
        this.img_code = img_code;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPwd1() {
        return pwd1;
    }

    public void setPwd1(String pwd1) {
        this.pwd1 = pwd1;
    }

    public String getPwd2() {
        return pwd2;
    }

    public void setPwd2(String pwd2) {
        this.pwd2 = pwd2;
    }

    public String getSms_code() {
        return sms_code;
    }

    public void setSms_code(String sms_code) {
        this.sms_code = sms_code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
