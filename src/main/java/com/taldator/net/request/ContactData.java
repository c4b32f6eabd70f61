/*
 * Holds one contact's contactId, contactName, name, email, mobile, address and postcode as
 * strings, and can be written with Java serialization. No serialVersionUID is declared, so the
 * runtime computes one from the class shape. Adding or removing a field changes that value, and
 * older serialized copies then fail to load.
 */
package com.taldator.net.request;

import java.io.Serializable;

public class ContactData implements Serializable {
    private String contactId;
    private String contactName;
    private String email;
    private String mobile;
    private String address;
    /**
     * name and contactName are separate fields, and nothing here keeps them equal.
     */
    private String name;
    private String postcode;

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPostcode() {
        return postcode;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }
}
