/*
 * Carries a single user_id string, null until setUser_id is called; nothing validates it.
 */
package com.taldator.net.request;

public class GetAllVisaOrderByUserIdRequestData {
    private String user_id;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
