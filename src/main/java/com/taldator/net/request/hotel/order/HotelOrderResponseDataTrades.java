/*
 * Holds one trade entry of a hotel order as strings: booking and reference ids, order and
 * sub-order numbers, creation time, amount due, status, amount paid and payment expiry time. Every
 * setter returns this, so an entry can be built in one chained expression. The class is
 * Serializable and does no checking or conversion of its own.
 */
package com.taldator.net.request.hotel.order;

import java.io.Serializable;

public class HotelOrderResponseDataTrades implements Serializable {

    /**
     * BookingID and ReferenceNo begin with a capital letter, unlike the other fields, so a
     * serializer that maps by field name uses these exact spellings as keys.
     */
    private String BookingID;
    private String orderSn;

    private String subOrderSn;
    private String ReferenceNo;
    private String createTime;// 订单创建时间
    /**
     * Amounts are kept as strings, so no number parsing or rounding happens here; callers must
     * convert them before any arithmetic.
     */
    private String shouldPay;// 应付金额
    private String orderStatus;// 订单状态
    private String paidMoney;// 已支付金额
    private String expirePayTime;// 支付失效时间

    public String getBookingID() {
        return BookingID;
    }

    public HotelOrderResponseDataTrades setBookingID(String bookingID) {
        // No this. prefix is needed because the parameter bookingID differs in case from the field
        // BookingID, so this line writes the field.
        BookingID = bookingID;
        return this;
    }

    public String getOrderSn() {
        return orderSn;
    }

    public HotelOrderResponseDataTrades setOrderSn(String orderSn) {
        this.orderSn = orderSn;
        return this;
    }

    public String getSubOrderSn() {
        return subOrderSn;
    }

    public HotelOrderResponseDataTrades setSubOrderSn(String subOrderSn) {
        this.subOrderSn = subOrderSn;
        return this;
    }

    public String getReferenceNo() {
        return ReferenceNo;
    }

    public HotelOrderResponseDataTrades setReferenceNo(String referenceNo) {
        // Same pattern as setBookingID: the parameter is lower case, so the assignment targets the
        // field ReferenceNo.
        ReferenceNo = referenceNo;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public HotelOrderResponseDataTrades setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public String getShouldPay() {
        return shouldPay;
    }

    public HotelOrderResponseDataTrades setShouldPay(String shouldPay) {
        this.shouldPay = shouldPay;
        return this;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public HotelOrderResponseDataTrades setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
        return this;
    }

    public String getPaidMoney() {
        return paidMoney;
    }

    public HotelOrderResponseDataTrades setPaidMoney(String paidMoney) {
        this.paidMoney = paidMoney;
        return this;
    }

    public String getExpirePayTime() {
        return expirePayTime;
    }

    public HotelOrderResponseDataTrades setExpirePayTime(String expirePayTime) {
        this.expirePayTime = expirePayTime;
        return this;
    }
}
