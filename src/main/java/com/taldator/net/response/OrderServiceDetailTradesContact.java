/*
 * Read-only contact for a service trade: a name, mobile, email and id, and an address split into
 * province, city, county and addr_info. It matches the address fields of OrderContactInfo but has
 * no setters and no is_default, uid or phone.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class OrderServiceDetailTradesContact implements Serializable {

    private String addr_info;
    private String city;
    private String county;
    private String email;
    private String id;
    private String mobile;
    private String name;
    private String province;

    public String getAddr_info() {
        return addr_info;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getEmail() {
        return email;
    }

    public String getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getName() {
        return name;
    }

    public String getProvince() {
        return province;
    }
}
