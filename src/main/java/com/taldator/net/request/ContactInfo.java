/*
 * Stores a contact's id, name, mobile, email and address as strings. It implements Serializable
 * without a declared serialVersionUID, so changing its fields changes the computed version and
 * prevents reading earlier serialized instances.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class ContactInfo implements Serializable {
    private String address;
    private String email;
    private String id;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
