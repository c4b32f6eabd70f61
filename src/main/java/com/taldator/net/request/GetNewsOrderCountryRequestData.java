/*
 * Holds one uId string, reached through the accessors getuId and setuId.
 */
package com.taldator.net.request;

public class GetNewsOrderCountryRequestData {
    private String uId;

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }
}
