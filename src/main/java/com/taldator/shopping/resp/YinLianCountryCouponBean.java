/*
 * Holds one coupon of a country list: brand, title, image, couponId, type and spotId, all strings
 * that are null until set. Nothing is parsed here, so couponId and spotId stay text whatever they
 * hold, and comparing them needs equals rather than ==.
 */
package com.taldator.shopping.resp;

public class YinLianCountryCouponBean {
    private String brand;
    private String title;
    private String image;
    private String couponId;
    private String type;
    private String spotId;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getCouponId() {
        return couponId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSpotId() {
        return spotId;
    }

    public void setSpotId(String spotId) {
        this.spotId = spotId;
    }
}
