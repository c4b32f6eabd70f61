/*
 * Holds one contact record for an order: name, mobile, phone and email, an address split into
 * province, city, county and addr_info, plus id, uid and is_default.
 */
package com.taldator.net.response;

import java.io.Serializable;

/**
 * Every field except phone has a setter, so a contact built or edited in code can carry all its
 * values but phone, which keeps what was loaded or stays null.
 */
public class OrderContactInfo implements Serializable {

    private String addr_info;
    private String city;
    private String county;
    private String email;
    private String id;
    /**
     * A String rather than a boolean, so callers compare its text; no values for it are defined
     * here.
     */
    private String is_default;
    private String mobile;
    private String name;
    private String phone;
    private String province;
    private String uid;

    public String getAddr_info() {
        return addr_info;
    }

    public void setAddr_info(String addr_info) {
        this.addr_info = addr_info;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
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

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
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

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
