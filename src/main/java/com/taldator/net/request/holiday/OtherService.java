/*
 * Holds the string values of one extra service entry, each through its own getter and setter, and
 * can be written by Java serialization.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape, and adding or
 * renaming a field changes it.
 */
public class OtherService implements Serializable {
    /**
     * Price, unit price and count are all strings, so arithmetic such as unit price times count
     * needs parsing first; the class never checks or relates these values.
     */
    private String price;
    private String priceType;
    private String unitProprice;
    private String count;
    private String otherServiceID;
    private String serviceDesc;
    private String proName;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getUnitProprice() {
        return unitProprice;
    }

    public void setUnitProprice(String unitProprice) {
        this.unitProprice = unitProprice;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getOtherServiceID() {
        return otherServiceID;
    }

    public void setOtherServiceID(String otherServiceID) {
        this.otherServiceID = otherServiceID;
    }

    public String getServiceDesc() {
        return serviceDesc;
    }

    public void setServiceDesc(String serviceDesc) {
        this.serviceDesc = serviceDesc;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }
}
