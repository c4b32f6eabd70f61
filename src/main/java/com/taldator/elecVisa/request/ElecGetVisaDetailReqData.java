/*
 * Serializable payload with a member id and a product id; both setters return this, so new
 * ElecGetVisaDetailReqData().setMemberID(m).setProdID(p) builds it in one expression.
 */
package com.taldator.elecVisa.request;

import java.io.Serializable;

public class ElecGetVisaDetailReqData implements Serializable{
    private String MemberID;
    private String ProdID;

    public String getMemberID() {
        return MemberID;
    }

    public ElecGetVisaDetailReqData setMemberID(String memberID) {
        MemberID = memberID;
        return this;
    }

    public String getProdID() {
        return ProdID;
    }

    public ElecGetVisaDetailReqData setProdID(String prodID) {
        ProdID = prodID;
        return this;
    }
}
