/*
 * Carries the values for a login request: type and ctype, the account's nickname and username, an
 * accessToken, an appID and appKEY pair and a cid. All are plain strings held exactly as set, with
 * no encoding, trimming or checks, and nothing ties type to ctype.
 */
package com.taldator.net.request;

public class TaobaoLoginRequestData {
    private String type;
    private String ctype;
    private String nickname;
    private String username;
    /**
     * accessToken and appKEY are stored and returned as given; toString is not overridden, so
     * default Object output does not print them.
     */
    private String accessToken;
    private String appID;
    private String appKEY;
    private String cid;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCtype() {
        return ctype;
    }

    public void setCtype(String ctype) {
        this.ctype = ctype;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getAppKEY() {
        return appKEY;
    }

    public void setAppKEY(String appKEY) {
        this.appKEY = appKEY;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
