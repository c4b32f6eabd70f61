/*
 * Holds a single tradeid string; this is the payload type that NotifyServerOrderStateRequestVo
 * keeps as data.
 */
package com.taldator.net.request;

public class NotifyServerOrderStateRequestData {
    private String tradeid;

    public String getTradeid() {
        return tradeid;
    }

    public void setTradeid(String tradeid) {
        this.tradeid = tradeid;
    }
}
