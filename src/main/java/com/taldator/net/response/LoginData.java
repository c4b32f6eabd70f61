/*
 * Carries the account profile a login returns: identifiers, contact details, names, avatar image
 * and sex, each read through a getter only.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class LoginData implements Serializable {

    private String alc;
    private String email;
    private String img;
    private String mobile;
    private String nickname;
    private String realname;
    /**
     * An int, so a missing value reads as 0 rather than null; no meaning for its values is set by
     * this class.
     */
    private int sex;
    private String uid;
    private String username;

    public String getAlc() {
        return alc;
    }

    public String getEmail() {
        return email;
    }

    public String getImg() {
        return img;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getRealname() {
        return realname;
    }

    public int getSex() {
        return sex;
    }

    public String getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }
}
