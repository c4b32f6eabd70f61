/*
 * Payload holding only the bargain pre-order id, carried inside BargainDetailRequestVo as its data
 * field.
 */
package com.taldator.net.request;

public class BargainDetailRequestData {

    private String bargainPreOrderID;

    public String getBargainPreOrderID() {
        return bargainPreOrderID;
    }

    public void setBargainPreOrderID(String bargainPreOrderID) {
        this.bargainPreOrderID = bargainPreOrderID;
    }
}
