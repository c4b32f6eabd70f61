/*
 * Gives one crowd type's offer price, original price and purchase cap within a package, all as
 * strings, so a package can price children and adults separately.
 */
package com.taldator.net.response.product;

public class VisaLimitOfferPeopleType {
    /**
     * The code arrives as text, "1" or "2" per its comment, and is compared as a string.
     */
    private String crowdType;//限时特价人群类型 1：儿童，2：成人
    private String activityPrice;//活动价格
    private String price;//原价价格
    private String buyLimit;//购买上线
	public String getCrowdType() {
        return crowdType;
    }

    public void setCrowdType(String crowdType) {
        this.crowdType = crowdType;
    }

    public String getActivityPrice() {
        return activityPrice;
    }

    public void setActivityPrice(String activityPrice) {
        this.activityPrice = activityPrice;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(String buyLimit) {
        this.buyLimit = buyLimit;
    }
}
