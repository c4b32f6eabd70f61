/*
 * Request wrapper whose nested payload holds a product id and a member id; the setters return
 * void, so the payload is filled statement by statement before setData attaches it.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class GetVisaInfoRequestVo extends RequestVo {

    public GetVisaInfoRequestData getData() {
        return data;
    }

    public void setData(GetVisaInfoRequestData data) {
        this.data = data;
    }

    private GetVisaInfoRequestData data;

    /**
     * A static nested class, so it can be created without an instance of the outer wrapper.
     */
    public static class GetVisaInfoRequestData{
        private String ProdID;
        private String MemberID;

        public String getProdID() {
            return ProdID;
        }

        public void setProdID(String prodID) {
            ProdID = prodID;
        }

        public String getMemberID() {
            return MemberID;
        }

        public void setMemberID(String memberID) {
            MemberID = memberID;
        }
    }
}
