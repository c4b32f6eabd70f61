/*
 * Holds a productID with chn and type as plain strings; it sits in the holiday subpackage and
 * applies no checks or defaults.
 */
package com.taldator.net.request.holiday;

public class ArrivalDepartureCityRequestData {
    private String productID;
    private String chn;
    private String type;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getChn() {
        return chn;
    }

    public void setChn(String chn) {
        this.chn = chn;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
