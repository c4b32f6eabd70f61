/*
 * Carries a crowd type and a purchase count for a limited-offer stock check, both as strings.
 * Unlike several neighbouring data classes, it is not Serializable.
 */
package com.taldator.net.response.product;

public class LimitOfferCheckStockData {
    private String crowdType;//限时特价人群类型 1：儿童，2：成人
    private String buyCount;//购买数量
    public String getCrowdType() {
        return crowdType;
    }

    public void setCrowdType(String crowdType) {
        this.crowdType = crowdType;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }
}
