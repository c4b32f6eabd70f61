/*
 * Serializable result holding one trade id string. The setter returns this for chaining, and the
 * field stays null until set.
 */
package com.taldator.net.response.holiday;

import java.io.Serializable;

/**
 * 添加出行人信息 返回实体
 */
public class ChuXingRenSubmitResponseData implements Serializable{

    private String tradeID;

    public String getTradeID() {
        return tradeID;
    }

    public ChuXingRenSubmitResponseData setTradeID(String tradeID) {
        this.tradeID = tradeID;
        return this;
    }
}
