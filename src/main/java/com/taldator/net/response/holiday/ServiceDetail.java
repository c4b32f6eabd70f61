package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * Serializable entry for one extra service option: its id, description and price, all strings,
 * collected in lists by VacationOtherService.
 */
public class ServiceDetail implements Serializable {

    private String otherServiceID;
    private String price;
    private String serviceDesc;

    public String getOtherServiceID() {
        return otherServiceID;
    }

    public String getPrice() {
        return price;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }
}
