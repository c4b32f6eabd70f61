/*
 * Holds a login username and a username side by side as strings and implements Serializable, with
 * a plain getter and setter for each.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class JudgeBindUserNameRequestData implements Serializable {

    /**
     * No method here compares or relates the two names; both may be null until set.
     */
    private String login_username;
    private String username;

    public String getLogin_username() {
        return login_username;
    }

    public void setLogin_username(String login_username) {
        this.login_username = login_username;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
