/*
 * Wraps a single trade_id string in a nested payload object held by a RequestVo subclass; callers
 * build the payload, set trade_id, then attach it with setData.
 */
package com.taldator.elecVisa.request;

import com.taldator.net.parent.request.RequestVo;

public class AgainCreateApplyOrderRequestVo extends RequestVo {


    public AgainCreateApplyOrderRequestData getData() {
        return data;
    }

    public void setData(AgainCreateApplyOrderRequestData data) {
        this.data = data;
    }

    private AgainCreateApplyOrderRequestData data;


    /**
     * The payload has one field, and getTrade_id returns null until setTrade_id is called.
     */
    public static class AgainCreateApplyOrderRequestData{
        private String trade_id;

        public String getTrade_id() {
            return trade_id;
        }

        public void setTrade_id(String trade_id) {
            this.trade_id = trade_id;
        }
    }
}
