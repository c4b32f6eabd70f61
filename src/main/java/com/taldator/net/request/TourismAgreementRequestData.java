/*
 * Holds a user id and a trade id; both setters return this, so calls chain, as in new
 * TourismAgreementRequestData().setUid(u).setTradeID(t).
 */
package com.taldator.net.request;

import java.io.Serializable;

public class TourismAgreementRequestData implements Serializable {

    private String uid;
    private String tradeID;

    public String getUid() {
        return uid;
    }

    public TourismAgreementRequestData setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public String getTradeID() {
        return tradeID;
    }

    public TourismAgreementRequestData setTradeID(String tradeID) {
        this.tradeID = tradeID;
        return this;
    }
}
