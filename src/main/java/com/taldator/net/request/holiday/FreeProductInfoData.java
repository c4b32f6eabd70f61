/*
 * Holds a product id, a channel and an optional departure date behind private fields with plain
 * getters and setters. The setters return void, so they cannot be chained, unlike those in
 * ChuXingRenSubmitRequestData.
 */
package com.taldator.net.request.holiday;

import java.io.Serializable;

public class FreeProductInfoData implements Serializable {

    /**
     * 旅游产品编号
     * 必填
     *
     */
    private String productID;

    /**
     * 预订渠道编号
     * 必填
     *
     */
    private String chn;

    /**
     * 出发日期
     * 选填
     * 格式(YYYY-MM-DD)
     */
    private String departureDate;

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getChn() {
        return chn;
    }

    public void setChn(String chn) {
        this.chn = chn;
    }

    public String getDepartureDate() {
        return departureDate;
    }

    public void setDepartureDate(String departureDate) {
        // Stores the text as given; nothing here checks that it matches YYYY-MM-DD.
        this.departureDate = departureDate;
    }
}
