/*
 * Holds a trade's uid, trade_id and list of Travellers behind private fields. Each setter returns
 * this, so the object can be built in one chained expression and then passed to
 * ChuXingRenSubmitRequestVo.setData.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;
import java.util.List;

public class ChuXingRenSubmitRequestData implements Serializable {



    /**
     * uid
     */
    private String uid;

    /**
     * 订单trade号
     */
    private String trade_id;

    /**
     * 旅客信息
     */
    private List<Travellers> travellers;

    /**
     * @return uid
     */
    public String getUid() {
        return uid;
    }

    /**
     * @param uid
     */
    public ChuXingRenSubmitRequestData setUid(String uid) {
        this.uid = uid;
        // Returning this allows chaining, e.g. new
        // ChuXingRenSubmitRequestData().setUid(u).setTrade_id(t).setTravellers(list).
        return this;
    }

    /**
     * @return trade_id
     */
    public String getTrade_id() {
        return trade_id;
    }

    /**
     * @param trade_id
     */
    public ChuXingRenSubmitRequestData setTrade_id(String trade_id) {
        this.trade_id = trade_id;
        return this;
    }

    /**
     * @return travellers
     */
    public List<Travellers> getTravellers() {
        return travellers;
    }

    /**
     * @param travellers
     */
    public ChuXingRenSubmitRequestData setTravellers(List<Travellers> travellers) {
        // Keeps the caller's list reference rather than a copy, so later edits to that list show
        // up here; null is stored as given.
        this.travellers = travellers;
        return this;
    }
}
