/*
 * Request wrapper whose payload carries trade id, order id, customer code and client id strings
 * plus a nested ClientInfoData holding a customer source. Both nested classes are static and
 * serializable, so each can be created on its own and serialized together as one object graph.
 * Callers fill a ClientInfoData, attach it with setClientInfo, then attach the payload with
 * setData; every field is null until set.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class ModifyClientInfoRequestVo extends RequestVo {



    public ModifyClientInfoData getData() {
        return data;
    }

    public void setData(ModifyClientInfoData data) {
        this.data = data;
    }

    private ModifyClientInfoData data;

    public static class  ModifyClientInfoData implements Serializable {
        private String TradeID;

        public String getTradeID() {
            return TradeID;
        }

        public void setTradeID(String tradeID) {
            TradeID = tradeID;
        }

        public String getOrderID() {
            return OrderID;
        }

        public void setOrderID(String orderID) {
            OrderID = orderID;
        }

        public String getCustCode() {
            return CustCode;
        }

        public void setCustCode(String custCode) {
            CustCode = custCode;
        }

        private String OrderID;
        private String CustCode;
        private String ClientID;

        public String getClientID() {
            return ClientID;
        }

        public void setClientID(String clientID) {
            ClientID = clientID;
        }

        public ClientInfoData getClientInfo() {
            return ClientInfo;
        }

        public void setClientInfo(ClientInfoData clientInfo) {
            ClientInfo = clientInfo;
        }

        /**
         * Stored by reference, so later changes to the ClientInfoData object show through this
         * payload; it stays null until setClientInfo runs.
         */
        private ClientInfoData ClientInfo;
    }

    /**
     * Nested directly in the wrapper rather than inside ModifyClientInfoData, so it is referred to
     * as ModifyClientInfoRequestVo.ClientInfoData.
     */
    public static class ClientInfoData implements Serializable{
        public String getCustSource() {
            return CustSource;
        }

        public void setCustSource(String custSource) {
            CustSource = custSource;
        }

        private String CustSource;
    }
}
