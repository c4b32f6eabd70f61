/*
 * Request wrapper whose nested, serializable payload carries a customer code, an order id and a
 * client id as strings. The payload is filled with void setters, one per field, then attached
 * through setData; every field is null until set.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class GetVisaFormInfoRequestVo extends RequestVo {




    public GetVisaFormInfoData getData() {
        return data;
    }

    public void setData(GetVisaFormInfoData data) {
        this.data = data;
    }

    private GetVisaFormInfoData data;

    public static class GetVisaFormInfoData implements Serializable {
        private String CustCode;
        private String OrderID;

        public String getCustCode() {
            return CustCode;
        }

        public void setCustCode(String custCode) {
            CustCode = custCode;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public String getClientID() {
            return ClientID;
        }

        public void setClientID(String clientID) {
            ClientID = clientID;
        }

        /**
         * Declared after its accessors; like the other two fields, it stays null unless
         * setClientID runs.
         */
        private String ClientID;
    }
}
