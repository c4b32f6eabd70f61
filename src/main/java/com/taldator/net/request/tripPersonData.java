/*
 * Holds one person's contact and identity strings, each with its own getter and setter and each
 * null until set.
 */
package com.taldator.net.request;

public class tripPersonData {
    private String email;
    private String mobile;
    /**
     * name and py_name are stored separately; setting one never fills the other, so both need
     * setting wherever both are read.
     */
    private String name;
    private String personId;
    private String py_name;
    /**
     * personType is free text; nothing here restricts its values.
     */
    private String personType;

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

    public String getPersonId() {
        return personId;
    }

    public void setPersonId(String personId) {
        this.personId = personId;
    }

    public String getPy_name() {
        return py_name;
    }

    public void setPy_name(String py_name) {
        this.py_name = py_name;
    }

    public String getPersonType() {
        return personType;
    }

    public void setPersonType(String personType) {
        this.personType = personType;
    }
}
