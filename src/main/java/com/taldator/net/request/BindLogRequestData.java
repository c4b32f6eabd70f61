/*
 * Holds uid, type and user_type as plain strings for one request; type and user_type are
 * independent fields, and nothing here limits them to known values.
 */
package com.taldator.net.request;

public class BindLogRequestData {
    private String uid;
    private String type;
    private String user_type;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }
}
