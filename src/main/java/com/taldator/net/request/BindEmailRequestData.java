/*
 * Pairs a uid with an email string; both stay null until their setters run, and neither is checked
 * or trimmed.
 */
package com.taldator.net.request;

public class BindEmailRequestData {
    private String uid;
    private String email;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
