/*
 * Wraps a single account_id string, unchecked and null until set.
 */
package com.taldator.net.request;

public class UserAccountRequestData {
    private String account_id;

    public String getAccount_id() {
        return account_id;
    }

    public void setAccount_id(String account_id) {
        this.account_id = account_id;
    }
}
