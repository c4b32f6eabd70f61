/*
 * Request wrapper that sends the order-detail query, holding its payload under data. The payload
 * carries three string identifiers (uid, trade_id and product_id), and each setter returns its
 * instance so the payload can be built in one chain before being passed to setData.
 */
package com.taldator.riyouroomv2.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class DayTourOrderDetailReqVo extends RequestVo {
    private DayTourOrderDetailReqData data;

    public DayTourOrderDetailReqData getData() {
        return data;
    }

    public DayTourOrderDetailReqVo setData(DayTourOrderDetailReqData data) {
        this.data = data;
        return this;
    }

    /**
     * A Serializable nested payload that holds only strings and has no validation, so any field
     * left unset stays null.
     */
    public static class DayTourOrderDetailReqData implements Serializable{
        private String uid;
        private String trade_id;
        private String product_id;

        public String getUid() {
            return uid;
        }

        public DayTourOrderDetailReqData setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getTrade_id() {
            return trade_id;
        }

        public DayTourOrderDetailReqData setTrade_id(String trade_id) {
            this.trade_id = trade_id;
            return this;
        }

        public String getProduct_id() {
            return product_id;
        }

        public DayTourOrderDetailReqData setProduct_id(String product_id) {
            this.product_id = product_id;
            return this;
        }
    }
}
