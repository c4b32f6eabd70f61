/*
 * Holds a user record: a long uid, several name strings, a mobile and an email string, an int sex
 * and an avatar URL string. It only stores and returns values, with no validation or formatting,
 * and the primitive uid and sex read 0 until set.
 */
package com.up.freetrip.domain.thirdparty.taldator.user;

import com.up.freetrip.domain.FreeTrip;

/**
 * 主站用户
 */
public class BCUser extends FreeTrip {

    private long uid;

    private String username;

    private String nickname;

    private String realname;

    private String mobile;

    private String email;

    /**
     * Any int is accepted, and the shown code gives its values no meaning.
     */
    private int sex;

    /**
     * The field keeps its underscore, and so do its accessors, getAvatar_url and setAvatar_url.
     */
    private String avatar_url;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }
}
