/*
 * Returns the result of changing a client's details inside the ResponseVo envelope.
 * ModifyClientInfoData names the trade, order, platform customer code and client, and it holds one
 * ClientInfoData for that client. Both nested types are static and Serializable, and their setters
 * return void, so each field is set in its own statement.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

public class ModifyClientInfoResponseVo  extends ResponseVo {

    /**
     * Null until setData is called; the payload is stored and returned as the same object.
     */
    private ModifyClientInfoData data;

    public ModifyClientInfoData getData() {
        return data;
    }

    public void setData(ModifyClientInfoData data) {
        this.data = data;
    }

    public static class ModifyClientInfoData implements Serializable {

        private String TradeID;//流水Id
        private String OrderID;//订单Id
        private String CustCode;//订单所属平台customerid
        private String ClientID;//客人id
        /**
         * Nested object rather than flat fields, so reading the source needs getClientInfo()
         * checked for null before getCustSource().
         */
        private ClientInfoData ClientInfo;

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
    }

    /**
     * Declared beside ModifyClientInfoData rather than inside it, so it can be built on its own as
     * ModifyClientInfoResponseVo.ClientInfoData and then passed to setClientInfo.
     */
    public static class ClientInfoData implements Serializable {

        /**
         * A string code, so compare with equals("1") or equals("2"); other values pass through
         * without a check.
         */
        private String CustSource;//客人来源    1=>携程; 2=>同业;

        public String getCustSource() {
            return CustSource;
        }

        public void setCustSource(String custSource) {
            CustSource = custSource;
        }
    }
}
