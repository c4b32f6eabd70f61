/*
 * Request wrapper for the template query, holding under data a payload of trade_id and product_id.
 * It has the same shape as the order-detail request but no uid, and its setters return the
 * instance for chaining.
 */
package com.taldator.riyouroomv2.request;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class DayTourTemplateReqVo extends RequestVo {
    private DayTourTemplateReqData data;

    public DayTourTemplateReqData getData() {
        return data;
    }

    public DayTourTemplateReqVo setData(DayTourTemplateReqData data) {
        this.data = data;
        return this;
    }

    /**
     * A Serializable payload whose unset fields stay null, because nothing here fills or checks
     * them.
     */
    public static class DayTourTemplateReqData implements Serializable{
        private String trade_id;
        private String product_id;

        public String getTrade_id() {
            return trade_id;
        }

        public DayTourTemplateReqData setTrade_id(String trade_id) {
            this.trade_id = trade_id;
            return this;
        }

        public String getProduct_id() {
            return product_id;
        }

        public DayTourTemplateReqData setProduct_id(String product_id) {
            this.product_id = product_id;
            return this;
        }
    }
}
