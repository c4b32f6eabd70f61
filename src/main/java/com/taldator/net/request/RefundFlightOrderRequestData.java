/*
 * Holds five independent string values, user and sub-order ids, a passenger id, a reason and
 * driver, each returned exactly as stored with no checks or defaults.
 */
package com.taldator.net.request;

public class RefundFlightOrderRequestData {
    private String uid;
    private String driver;
    private String reason;
    private String subOrderSn;
    /**
     * Spelled passengerid in lower case, unlike subOrderSn; the getter and setter keep that
     * spelling, so renaming the field also changes the accessor names.
     */
    private String passengerid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public void setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
    }

    public String getPassengerid() {
        return passengerid;
    }

    public void setPassengerid(String passengerid) {
        this.passengerid = passengerid;
    }
}
