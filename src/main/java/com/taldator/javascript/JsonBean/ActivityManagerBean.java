/*
 * A plain holder of five string values: type, product ID, country code, partition ID and class
 * type. Each has a getter and setter that store and return the value unchanged, with no checks, so
 * a field that is never set stays null.
 */
package com.taldator.javascript.JsonBean;

public class ActivityManagerBean {
    private String type;
    private String productID;
    private String countryCode;
    private String partitionID;
    private String classType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getPartitionID() {
        return partitionID;
    }

    public void setPartitionID(String partitionID) {
        this.partitionID = partitionID;
    }

    public String getClassType() {
        return classType;
    }

    public void setClassType(String classType) {
        this.classType = classType;
    }
}
