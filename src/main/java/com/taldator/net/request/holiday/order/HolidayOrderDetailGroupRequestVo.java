/*
 * Wraps a request payload of a user id and a trade id under the RequestVo base. Every setter
 * returns its own object, so a request can be built in one chain, as in new
 * HolidayOrderDetailGroupRequestVo().setData(new
 * HolidayOrderDetailGroupRequestData().setUid(u).setTradeID(t)).
 */
package com.taldator.net.request.holiday.order;

import com.taldator.net.parent.request.RequestVo;

import java.io.Serializable;

public class HolidayOrderDetailGroupRequestVo extends RequestVo {

    private HolidayOrderDetailGroupRequestData data;

    public HolidayOrderDetailGroupRequestData getData() {
        return data;
    }

    public HolidayOrderDetailGroupRequestVo setData(HolidayOrderDetailGroupRequestData data) {
        this.data = data;
        return this;
    }

    /**
     * Static nested, so it can be created without an outer request instance; both fields stay null
     * until their setters run.
     */
    public static class HolidayOrderDetailGroupRequestData implements Serializable{
        private String uid;
        private String tradeID;

        public String getUid() {
            return uid;
        }

        public HolidayOrderDetailGroupRequestData setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public String getTradeID() {
            return tradeID;
        }

        public HolidayOrderDetailGroupRequestData setTradeID(String tradeID) {
            this.tradeID = tradeID;
            return this;
        }
    }
}
