/*
 * Holds the result of a coupon submission: coupon id, name, code, date range, a start flag, a
 * claimed count, an order id, and barcode and qrcode values. SubmitCouponResponseVo and
 * SubmitYinLianCouponResponseVo both carry this same type. Every field is a String.
 * setShopping_id, setName and setShopping_code return this and can chain, while the other setters
 * return void.
 */
package com.taldator.shopping.resp;

import java.io.Serializable;

/**
 * 优惠券提交预约领取参加接口返回新数据
 */
public class SubmitCouponResponseData implements Serializable {
    private String shopping_id;
    private String name;
    private String shopping_code;
    private String start_date;
    private String end_date;
    /**
     * The start flag is text, so test it with equals against a literal, which gives false for null
     * rather than throwing.
     */
    private String is_start;
    private String lq_count;
    /**
     * This id is kept apart from shopping_id, so the two are not interchangeable when looking an
     * entry up.
     */
    private String order_shopping_id;
    /**
     * The barcode and qrcode values are stored as received. Nothing here renders or validates
     * them.
     */
    private String barcode;
    private String qrcode;

    public String getOrder_shopping_id() {
        return order_shopping_id;
    }

    public void setOrder_shopping_id(String order_shopping_id) {
        this.order_shopping_id = order_shopping_id;
    }

    public String getLq_count() {
        return lq_count;
    }

    public void setLq_count(String lq_count) {
        this.lq_count = lq_count;
    }

    public String getShopping_id() {
        return shopping_id;
    }

    public SubmitCouponResponseData setShopping_id(String shopping_id) {
        this.shopping_id = shopping_id;
        return this;
    }

    public String getName() {
        return name;
    }

    public SubmitCouponResponseData setName(String name) {
        this.name = name;
        return this;
    }

    public String getShopping_code() {
        return shopping_code;
    }

    public SubmitCouponResponseData setShopping_code(String shopping_code) {
        this.shopping_code = shopping_code;
        return this;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getIs_start() {
        return is_start;
    }

    public void setIs_start(String is_start) {
        this.is_start = is_start;
    }

    public String getBarcode() {
        return barcode;
    }

    public void setBarcode(String barcode) {
        this.barcode = barcode;
    }

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}
