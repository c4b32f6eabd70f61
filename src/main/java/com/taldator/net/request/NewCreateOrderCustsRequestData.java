/*
 * Customer counts for an order-creation payload, split into four strings: aduitcount, childcount,
 * oldcount and othercount. The counts are kept as text with plain accessors, so nothing here
 * parses them, rejects negatives, or checks that they add up to any total count sent elsewhere.
 */
package com.taldator.net.request;

/**
 * 创建订单接口请求数据
 */

public class NewCreateOrderCustsRequestData {
    private String aduitcount;
    private String childcount;
    private String oldcount;
    private String othercount;

    public String getAduitcount() {
        return aduitcount;
    }

    public void setAduitcount(String aduitcount) {
        this.aduitcount = aduitcount;
    }

    public String getChildcount() {
        return childcount;
    }

    public void setChildcount(String childcount) {
        this.childcount = childcount;
    }

    public String getOldcount() {
        return oldcount;
    }

    public void setOldcount(String oldcount) {
        this.oldcount = oldcount;
    }

    public String getOthercount() {
        return othercount;
    }

    public void setOthercount(String othercount) {
        this.othercount = othercount;
    }
}
