/*
 * Wraps the trade and order identifiers returned for a created apply order in a ResponseVo. All
 * setters here return void, so values are set in separate statements.
 */
package com.taldator.elecVisa.response;

import com.taldator.net.parent.response.ResponseVo;

import java.io.Serializable;

public class CreateApplyOrderResponseVo extends ResponseVo {
    private CreateApplyOrderResponseData data;

    public CreateApplyOrderResponseData getData() {
        return data;
    }

    public void setData(CreateApplyOrderResponseData data) {
        this.data = data;
    }

    /**
     * Both IDs start as null and are stored exactly as given, with no check that they are present
     * or related.
     */
    public static class CreateApplyOrderResponseData implements Serializable {
        private String TradeID;
        private String OrderID;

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
    }
}
