/*
 * Pairs a WeChat id with a display nickname for one customer service contact, as held in IMGroup's
 * customerServices list.
 */
package com.up.freetrip.domain.im.group;

import com.up.freetrip.domain.FreeTrip;

/**
 * 圈子的微信客服
 */
public class IMCustomerService extends FreeTrip {

    private String wxId;

    private String wxNickname;

    public String getWxId() {
        return wxId;
    }

    public void setWxId(String wxId) {
        this.wxId = wxId;
    }

    public String getWxNickname() {
        return wxNickname;
    }

    public void setWxNickname(String wxNickname) {
        this.wxNickname = wxNickname;
    }
}
