/*
 * Describes one coupon applied to a hotel order using five string fields that are kept as text,
 * with no parsing or checks here. Its setters return this for chaining, and
 * SubmitHotelOrderRequestData holds a list of these through setCouponinfo.
 */
package com.taldator.net.request.hotel;

import java.io.Serializable;

public class HotelOrderDataItemCouponInfo implements Serializable{
    private String couponname;
    private String expiredate;
    private String couponid;
    /**
     * Held as a String, so a value such as "10.5" is passed on unchanged; nothing here converts it
     * to a number or checks it.
     */
    private String favormoney;
    private String couponcode;

    public String getCouponname() {
        return couponname;
    }

    public HotelOrderDataItemCouponInfo setCouponname(String couponname) {
        this.couponname = couponname;
        return this;
    }

    public String getExpiredate() {
        return expiredate;
    }

    public HotelOrderDataItemCouponInfo setExpiredate(String expiredate) {
        this.expiredate = expiredate;
        return this;
    }

    public String getCouponid() {
        return couponid;
    }

    public HotelOrderDataItemCouponInfo setCouponid(String couponid) {
        this.couponid = couponid;
        return this;
    }

    public String getFavormoney() {
        return favormoney;
    }

    public HotelOrderDataItemCouponInfo setFavormoney(String favormoney) {
        this.favormoney = favormoney;
        return this;
    }

    public String getCouponcode() {
        return couponcode;
    }

    public HotelOrderDataItemCouponInfo setCouponcode(String couponcode) {
        this.couponcode = couponcode;
        return this;
    }
}
