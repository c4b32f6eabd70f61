/*
 * Request body for fetching a coupon's detail: a RequestVo carrying a serializable Data with a cId
 * and a spotId, both set through chainable setters.
 */
package com.taldator.shopping.req;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class CouponDetailGetRequestVo extends RequestVo
{

    public Data data;

    public Data getData() {
        return data;
    }

    public CouponDetailGetRequestVo setData(Data data) {
        this.data = data;
        return this;
    }

    /**
     * Setters return this, so a payload can be built in one expression, such as new
     * Data().setCId(a).setSpotId(b).
     */
    public static class Data implements Serializable
    {
        private String cId;
        private String spotId;



        public String getCId() {
            return cId;
        }

        public Data setCId(String cId) {
            this.cId = cId;
            return this;
        }

        public String getSpotId() {
            return spotId;
        }

        public Data setSpotId(String spotId) {
            this.spotId = spotId;
            return this;
        }
    }
}
