/*
 * Bundles uid, ip and pwd as plain strings; each value, pwd included, is stored and returned
 * exactly as passed, null until set.
 */
package com.taldator.net.request;

public class SetLoginPasswrodRequestData {
    private String uid;
    private String ip;
    private String pwd;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
}
