/*
 * Serializable coupon entry of four strings, set through setters that return this.
 * SubmitHotelOrderRequestData keeps a list of these in couponlist, separate from its couponinfo
 * list of HotelOrderDataItemCouponInfo.
 */
package com.taldator.net.request.hotel;

import java.io.Serializable;

public class HotelOrderDataItemCouponList implements Serializable{
    private String code;
    /**
     * Stored exactly as given, and the getter returns that same string.
     */
    private String password;
    private String userid;
    private String productid;

    public String getCode() {
        return code;
    }

    public HotelOrderDataItemCouponList setCode(String code) {
        this.code = code;
        return this;
    }

    public String getPassword() {
        return password;
    }

    public HotelOrderDataItemCouponList setPassword(String password) {
        this.password = password;
        return this;
    }

    public String getUserid() {
        return userid;
    }

    public HotelOrderDataItemCouponList setUserid(String userid) {
        this.userid = userid;
        return this;
    }

    public String getProductid() {
        return productid;
    }

    public HotelOrderDataItemCouponList setProductid(String productid) {
        this.productid = productid;
        return this;
    }
}
