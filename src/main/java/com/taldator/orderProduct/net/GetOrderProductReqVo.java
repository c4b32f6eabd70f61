/*
 * Request body for the order-page recommendation call. GetRequestLoader fills a
 * GetOrderProductReqData with the country code, the apply value and the sub-order id, attaches it
 * through setData, and then hands the whole object to URL assembly. Every setter returns this so
 * calls can be chained.
 */
package com.taldator.orderProduct.net;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class GetOrderProductReqVo extends RequestVo {

    /**
     * Stays null until setData is called; GetRequestLoader always sets it before building the URL.
     */
    private GetOrderProductReqData data;

    public GetOrderProductReqData getData() {
        return data;
    }

    public GetOrderProductReqVo setData(GetOrderProductReqData data) {
        this.data = data;
        return this;
    }

     /**
      * Package-private, so the payload can only be built from this package, which is what
      * GetRequestLoader does.
      */
     static class GetOrderProductReqData implements Serializable{

        private String sub_order_id;
        private String countrycode;
        private String apply;

        public String getSub_order_id() {
            return sub_order_id;
        }

        public GetOrderProductReqData setSub_order_id(String sub_order_id) {
            this.sub_order_id = sub_order_id;
            return this;
        }

        public String getCountrycode() {
            return countrycode;
        }

        public GetOrderProductReqData setCountrycode(String countrycode) {
            this.countrycode = countrycode;
            return this;
        }

        public String getApply() {
            return apply;
        }

        public GetOrderProductReqData setApply(String apply) {
            this.apply = apply;
            return this;
        }
    }
}
