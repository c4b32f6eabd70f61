/*
 * Holds account basics: email and email_status, mobile, nickname, realname, username, user_type
 * and an is_set_password flag, all read-only here.
 */
package com.taldator.net.response;

public class UserBaseResponse {

    private String email;
    private String email_status;
    /**
     * The only boolean field; it reads false when never filled, and its getter keeps the name
     * is_set_password rather than a get or is prefix.
     */
    private boolean is_set_password;
    private String mobile;
    private String nickname;
    private String realname;
    private String user_type;
    private String username;

    public String getEmail() {
        return email;
    }

    public String getEmail_status() {
        return email_status;
    }

    public boolean is_set_password() {
        return is_set_password;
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

    public String getUser_type() {
        return user_type;
    }

    public String getUsername() {
        return username;
    }
}
