/*
 * Holds price, tcur and scur as strings, each null until set.
 */
package com.taldator.net.request;

public class GetExChangeRateRequestData {
    /**
     * The price is text, not a number, so no parsing or range check happens in this class.
     */
    private String price;
    private String tcur;
    private String scur;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTcur() {
        return tcur;
    }

    public void setTcur(String tcur) {
        this.tcur = tcur;
    }

    public String getScur() {
        return scur;
    }

    public void setScur(String scur) {
        this.scur = scur;
    }
}
