/*
 * Contact person made of name, mobile, email and address, all read-only strings; nothing here
 * checks their format.
 */
package com.taldator.net.response;

public class InsuranceContactData {

    private String address;
    private String email;
    private String mobile;
    private String name;

    public String getAddress() {
        return address;
    }

    public String getEmail() {
        return email;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }
}
