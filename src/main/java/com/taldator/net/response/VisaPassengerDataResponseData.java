/*
 * Returns a clientid together with an isok flag held as a string, not a boolean.
 */
package com.taldator.net.response;

public class VisaPassengerDataResponseData {

    private String clientid;
    private String isok;

    public String getClientid() {
        return clientid;
    }

    public String getIsok() {
        return isok;
    }
}
