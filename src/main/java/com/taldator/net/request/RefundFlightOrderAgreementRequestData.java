/*
 * Payload pairing a trade order number, passenger id and apply id with an agree value and a user
 * id. Each is a private string with accessors.
 */
package com.taldator.net.request;

public class RefundFlightOrderAgreementRequestData {
    private String tradeOrderSn;

    private String passenger_id;

    private String applyId;

    /**
     * agree is a String rather than a boolean, so nothing here limits which values it may hold.
     */
    private String agree;

    private String uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getTradeOrderSn() {
        return tradeOrderSn;
    }

    public void setTradeOrderSn(String tradeOrderSn) {
        this.tradeOrderSn = tradeOrderSn;
    }

    public String getPassenger_id() {
        return passenger_id;
    }

    public void setPassenger_id(String passenger_id) {
        this.passenger_id = passenger_id;
    }

    public String getApplyId() {
        return applyId;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public String getAgree() {
        return agree;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }
}
