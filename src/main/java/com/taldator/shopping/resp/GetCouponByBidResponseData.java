/*
 * Holds one coupon's type, getChannel, title and CId strings; those field names give the accessors
 * getGetChannel and getCId, and every value is null until set.
 */
package com.taldator.shopping.resp;

public class GetCouponByBidResponseData {
    private String type;
    private String getChannel;
    private String title;
    private String CId;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGetChannel() {
        return getChannel;
    }

    public void setGetChannel(String getChannel) {
        this.getChannel = getChannel;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCId() {
        return CId;
    }

    public void setCId(String CId) {
        this.CId = CId;
    }
}
