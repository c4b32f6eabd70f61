/*
 * Serializable holder of an email, a mobile and a username, all strings with getters only; none of
 * them is checked or formatted here.
 */
package com.taldator.net.response.hotel.order;

import java.io.Serializable;

public class ContractInfo implements Serializable {

    private String email;
    private String mobile;
    private String username;

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getUsername() {
        return username;
    }
}
