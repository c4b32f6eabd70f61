/*
 * Pairs a uid with a bargainPreOrderID string; both are stored unchecked and stay null until their
 * setters run.
 */
package com.taldator.net.request;

public class CreateBarginPayRequestData {
    private String uid;
    private String bargainPreOrderID;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getBargainPreOrderID() {
        return bargainPreOrderID;
    }

    public void setBargainPreOrderID(String bargainPreOrderID) {
        this.bargainPreOrderID = bargainPreOrderID;
    }
}
