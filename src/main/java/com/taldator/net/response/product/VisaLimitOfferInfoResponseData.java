/*
 * Describes a limited-time offer on a product: a string flag for whether the offer applies, the
 * activity and tag IDs, the offer window, offer and original prices, a purchase cap and a rule
 * text. Prices appear at two levels: here for the product as a whole, and again per package and
 * per crowd type inside activityPacket, through VisaLimitOfferAvtivityPackage and
 * VisaLimitOfferPeopleType. Every scalar value is a string, so callers parse them before comparing
 * or computing. The class is not Serializable.
 */
package com.taldator.net.response.product;

import java.util.ArrayList;

public class VisaLimitOfferInfoResponseData {
    private String activityId;//活动Id
    private String activityProductID;//活动产品Id
    private String activityTagID;//活动标签Id(展示UI使用)
    /**
     * A string code, "0" or "1" per its comment, compared as text.
     */
    private String isLimitTimeOfferProduct;//限时特价产品 0：不是，1：是
    private String productID;//产品Id
    private String packetID;//套餐Id
    private String activityBeginTime;//活动开始日期
    private String activityEndTime;//活动结束日期
    /**
     * Offer and original price are both text; this class does not compute the discount between
     * them.
     */
    private String activityPrice;//活动价格
    private String price;//原价价格
    private String buyLimit;//购买上线
    /**
     * This field name starts with a capital L, unlike the others, but its accessors are still
     * getLimitTimeOfferRule and setLimitTimeOfferRule. The setter can assign without this. because
     * its parameter name differs in case.
     */
    private String LimitTimeOfferRule;//限时特价规则
    /**
     * Per-package, per-crowd pricing; null until setActivityPacket runs.
     */
    private ArrayList<VisaLimitOfferAvtivityPackage> activityPacket;//套餐
    public ArrayList<VisaLimitOfferAvtivityPackage> getActivityPacket() {
        return activityPacket;
    }

    public void setActivityPacket(ArrayList<VisaLimitOfferAvtivityPackage> activityPacket) {
        this.activityPacket = activityPacket;
    }

    public String getActivityTagID() {
        return activityTagID;
    }

    public void setActivityTagID(String activityTagID) {
        this.activityTagID = activityTagID;
    }

    public String getIsLimitTimeOfferProduct() {
        return isLimitTimeOfferProduct;
    }

    public void setIsLimitTimeOfferProduct(String isLimitTimeOfferProduct) {
        this.isLimitTimeOfferProduct = isLimitTimeOfferProduct;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getPacketID() {
        return packetID;
    }

    public void setPacketID(String packetID) {
        this.packetID = packetID;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityProductID() {
        return activityProductID;
    }

    public void setActivityProductID(String activityProductID) {
        this.activityProductID = activityProductID;
    }

    public String getActivityBeginTime() {
        return activityBeginTime;
    }

    public void setActivityBeginTime(String activityBeginTime) {
        this.activityBeginTime = activityBeginTime;
    }

    public String getActivityEndTime() {
        return activityEndTime;
    }

    public void setActivityEndTime(String activityEndTime) {
        this.activityEndTime = activityEndTime;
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

    public String getLimitTimeOfferRule() {
        return LimitTimeOfferRule;
    }

    public void setLimitTimeOfferRule(String limitTimeOfferRule) {
        LimitTimeOfferRule = limitTimeOfferRule;
    }
}
