/*
 * Serializable pair of trade name and trade type strings with plain getters and setters. The
 * setters store whatever is passed, including null, with no validation.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class CommodityTypeTagItem implements Serializable {

    private String trade_name;
    private String trade_type;

    public String getTrade_name() {
        return trade_name;
    }

    public void setTrade_name(String trade_name) {
        this.trade_name = trade_name;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }
}
