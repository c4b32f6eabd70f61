/*
 * Serializable payload with member, product, trade and order ids, each a string that stays null
 * until set. All four setters return this, so any subset can be filled in one chain, and the class
 * itself requires none of them.
 */
package com.taldator.elecVisa.request;

import java.io.Serializable;

public class ElecHallReqData implements Serializable{

    private String MemberID;

    private String ProdID;

    private String TradeID;

    public String getMemberID() {
        return MemberID;
    }

    public ElecHallReqData setMemberID(String memberID) {
        MemberID = memberID;
        return this;
    }

    public String getProdID() {
        return ProdID;
    }

    public ElecHallReqData setProdID(String prodID) {
        ProdID = prodID;
        return this;
    }

    public String getTradeID() {
        return TradeID;
    }

    public ElecHallReqData setTradeID(String tradeID) {
        TradeID = tradeID;
        return this;
    }

    public String getOrderID() {
        return OrderID;
    }

    public ElecHallReqData setOrderID(String orderID) {
        OrderID = orderID;
        return this;
    }

    /**
     * Declared after its accessors; the placement has no effect on behavior.
     */
    private String OrderID;

}
