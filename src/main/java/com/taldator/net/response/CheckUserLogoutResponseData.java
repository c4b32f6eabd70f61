/*
 * Holds a single string logout value, read-only; unlike many sibling classes it is not
 * Serializable.
 */
package com.taldator.net.response;

public class CheckUserLogoutResponseData {

    private String logout;

    public String getLogout() {
        return logout;
    }
}
