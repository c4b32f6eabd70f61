/*
 * Wraps the result of cancelling an apply order in a ResponseVo, with a nested serializable record
 * holding two IDs and a cancel flag.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

public class CancelApplyOrderResponseVo extends ResponseVo {
    private CancelApplyOrderResponseData data;

    public CancelApplyOrderResponseData getData() {
        return data;
    }

    public void setData(CancelApplyOrderResponseData data) {
        this.data = data;
    }


    public static class CancelApplyOrderResponseData implements Serializable {
        private String TradeID;
        private String OrderID;
        /**
         * A primitive boolean, so it reads false when it was never set, which cannot be told apart
         * from an explicit false.
         */
        private boolean CancelFlag;

        public String getTradeID() {
            return TradeID;
        }

        /**
         * The nested setters return this for chaining, while the outer setData returns void.
         */
        public CancelApplyOrderResponseData setTradeID(String tradeID) {
            TradeID = tradeID;
            return this;
        }

        public String getOrderID() {
            return OrderID;
        }

        public CancelApplyOrderResponseData setOrderID(String orderID) {
            OrderID = orderID;
            return this;
        }

        public boolean isCancelFlag() {
            return CancelFlag;
        }

        public CancelApplyOrderResponseData setCancelFlag(boolean cancelFlag) {
            CancelFlag = cancelFlag;
            return this;
        }
    }
}
