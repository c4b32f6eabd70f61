/*
 * Holds a simple order contact: a name, mobile, email and one address string.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * Every field has a setter, so it can be filled in code as well as loaded; unlike
 * OrderContactInfo, it keeps the address as one string, with no province, city or county split.
 */
public class OrderMainInfoContactData2 implements Serializable {

    private String address;
    private String email;
    private String mobile;
    private String name;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
