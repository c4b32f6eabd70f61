/*
 * Request body for a page of goods, filtered by trade type and country code.
 */
package com.taldator.net.request;

public class AllGoodsRequestData {
    /**
     * Paging start and page size travel as strings and are not checked to be numbers or in range.
     */
    private String index;
    private String length;
    private String trade_type;
    private String country_code;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }
}
