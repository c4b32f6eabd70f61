/*
 * Describes the shop attached to a coupon: id, name, slogan, phone, opening hours, introduction,
 * address, directions and an address image. Each value is a String passed through unchanged by its
 * getter and setter, so formats such as the phone or hours text are exactly what was stored. The
 * class implements Serializable with no declared serialVersionUID, so changing its fields changes
 * the computed one.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ShoppingCouponShopInfoResponse implements Serializable {
    private String shopId;//门店ID
    private String shopName;//门店名称
    private String shopSlogan;//门店标语
    /**
     * Kept as text, so leading zeros and separators survive unchanged.
     */
    private String shopTel;//门店电话
    private String shopShopHours;//门店营业时间
    private String shopIntroduce;//门店介绍
    private String shopAddress;//门店地址
    private String shopTraffic;//门店交通
    /**
     * Holds an image string for the address, separate from the text in shopAddress, and neither
     * value is derived from the other here.
     */
    private String shopAddressImg;//门店地址图片

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopSlogan() {
        return shopSlogan;
    }

    public void setShopSlogan(String shopSlogan) {
        this.shopSlogan = shopSlogan;
    }

    public String getShopTel() {
        return shopTel;
    }

    public void setShopTel(String shopTel) {
        this.shopTel = shopTel;
    }

    public String getShopShopHours() {
        return shopShopHours;
    }

    public void setShopShopHours(String shopShopHours) {
        this.shopShopHours = shopShopHours;
    }

    public String getShopIntroduce() {
        return shopIntroduce;
    }

    public void setShopIntroduce(String shopIntroduce) {
        this.shopIntroduce = shopIntroduce;
    }

    public String getShopAddress() {
        return shopAddress;
    }

    public void setShopAddress(String shopAddress) {
        this.shopAddress = shopAddress;
    }

    public String getShopTraffic() {
        return shopTraffic;
    }

    public void setShopTraffic(String shopTraffic) {
        this.shopTraffic = shopTraffic;
    }

    public String getShopAddressImg() {
        return shopAddressImg;
    }

    public void setShopAddressImg(String shopAddressImg) {
        this.shopAddressImg = shopAddressImg;
    }
}
