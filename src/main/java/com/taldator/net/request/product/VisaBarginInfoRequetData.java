/*
 * Holds the data for a discounted product request: product and activity ids, package id, buy
 * count, channel and a list of LimitOfferCheckStockData entries in crowdCount. Every value except
 * crowdCount is a string, and nothing is validated here. The setters return void, and the class
 * does not implement Serializable.
 */
package com.taldator.net.request.product;

import com.taldator.net.response.product.LimitOfferCheckStockData;

import java.util.ArrayList;

public class VisaBarginInfoRequetData {

    private String productId;//产品ID
    private String activityProductId;//优惠活动产品ID
    private String packageId;//优惠活动套餐ID
    private String buyCount;//购买数量
    private String channel;
    /**
     * productID and productId are two separate fields that differ only in case, so setting one
     * leaves the other unchanged, and a serializer that maps by field name emits both keys.
     */
    private String productID;//产品ID
    /**
     * setCrowdCount keeps the list it is given by reference, so later changes to that list show up
     * here; the field is null until it is set.
     */
    private ArrayList<LimitOfferCheckStockData> crowdCount;

    public ArrayList<LimitOfferCheckStockData> getCrowdCount() {
        return crowdCount;
    }

    public void setCrowdCount(ArrayList<LimitOfferCheckStockData> crowdCount) {
        this.crowdCount = crowdCount;
    }

    public String getProductID() {
        return productID;
    }

    public void setProductID(String productID) {
        this.productID = productID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getActivityProductId() {
        return activityProductId;
    }

    public void setActivityProductId(String activityProductId) {
        this.activityProductId = activityProductId;
    }

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
