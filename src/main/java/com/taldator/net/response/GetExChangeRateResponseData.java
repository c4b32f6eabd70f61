/*
 * Holds one exchange-rate result as five strings with getters and setters. It is the payload
 * shared by GetExChangeRateResponseVo and GetExChangeRateOtherResponseVo.
 */
package com.taldator.net.response;

public class GetExChangeRateResponseData {

    /**
     * The rate is kept as text, so any conversion math must parse it first, and parsing a null or
     * non-numeric value throws.
     */
    private String rate;

    private String scur_name;

    private String tcur_name;

    private String price;

    private String update;

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getScur_name() {
        return scur_name;
    }

    public void setScur_name(String scur_name) {
        this.scur_name = scur_name;
    }

    public String getTcur_name() {
        return tcur_name;
    }

    public void setTcur_name(String tcur_name) {
        this.tcur_name = tcur_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUpdate() {
        return update;
    }

    public void setUpdate(String update) {
        this.update = update;
    }
}
