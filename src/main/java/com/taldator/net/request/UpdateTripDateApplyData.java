/*
 * Holds an applyId with fromDate and retDate, a flightclass and driver, all strings; unlike the
 * other request classes here it implements Serializable.
 */
package com.taldator.net.request;

import java.io.Serializable;

/**
 * Declares no serialVersionUID, so the JVM computes one from the class shape, and adding or
 * renaming a field stops older serialized instances from being read back.
 */
public class UpdateTripDateApplyData implements Serializable {
    private String driver;
    private String applyId;
    private String retDate;
    private String fromDate;
    private String flightclass;

    public String getDriver() {
        return driver;
    }

    public void setDriver(String driver) {
        this.driver = driver;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getRetDate() {
        return retDate;
    }

    public void setRetDate(String retDate) {
        this.retDate = retDate;
    }

    public String getFromDate() {
        return fromDate;
    }

    public void setFromDate(String fromDate) {
        this.fromDate = fromDate;
    }

    public String getFlightclass() {
        return flightclass;
    }

    public void setFlightclass(String flightclass) {
        this.flightclass = flightclass;
    }
}
