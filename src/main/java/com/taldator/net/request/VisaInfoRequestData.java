/*
 * Wraps one prodid string, stored and returned unchanged.
 */
package com.taldator.net.request;

public class VisaInfoRequestData {
    private String prodid;

    public String getProdid() {
        return prodid;
    }

    public void setProdid(String prodid) {
        this.prodid = prodid;
    }
}
