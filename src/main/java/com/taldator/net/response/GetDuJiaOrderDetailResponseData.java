/*
 * Holds the detail fields of one order as plain strings with getters and setters, and serves as
 * the payload of GetDuJiaOrderDetailResponseVo.
 */
package com.taldator.net.response;

/**
 * 用来获得返回参数
 *
 */
public class GetDuJiaOrderDetailResponseData {
    /***
     * 产品名称
     */
    private String tradeName;

    /***
     * 产品价格
     */
    private String tradePrice;

    /***
     * 产品状况
     */
    private String tradeState;

    /***
     * 产品订单号
     */
    private String tradeNo;
    /***
     * 提交时间
     */
    private String sumbitTime;
    /***
     * 订单金额
     */
    private String orderPrice;
    /***
     * 应付金额
     */
    private String shouldPay;

    public String getTradeName() {
        return tradeName;
    }

    public void setTradeName(String tradeName) {
        this.tradeName = tradeName;
    }

    /**
     * Price text comes back exactly as stored; no parsing or currency formatting happens here, so
     * arithmetic needs a conversion first.
     */
    public String getTradePrice() {
        return tradePrice;
    }

    public void setTradePrice(String tradePrice) {
        this.tradePrice = tradePrice;
    }

    /**
     * State is a free-form string, and no set of allowed values is checked in this class.
     */
    public String getTradeState() {
        return tradeState;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getSumbitTime() {
        return sumbitTime;
    }

    public void setSumbitTime(String sumbitTime) {
        this.sumbitTime = sumbitTime;
    }

    /**
     * Order amount and amount due are separate strings; nothing here computes one from the other,
     * so each is only what its setter last stored.
     */
    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public void setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
    }
}
