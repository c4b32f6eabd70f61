/*
 * Holds a traveller's name, mobile and certificate strings; each is null until set, and nothing
 * here checks their format.
 */
package com.taldator.shopping.resp;

public class SignUpTravellerBean {
    private String name;
    private String mobile;
    private String certificate;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCertificate() {
        return certificate;
    }

    public void setCertificate(String certificate) {
        this.certificate = certificate;
    }
}
