/*
 * Groups three lists: banner and merchant hold BaseLinkAndImageBean entries, and coupon holds
 * YinLianCountryBean entries. Each list is declared as ArrayList and stored by reference. Each may
 * be null when never set, so callers check before iterating.
 */
package com.taldator.shopping.resp;

import java.util.ArrayList;

/**
 * 银联活动的首页
 */
public class YinLianIndexResponseData {
    private ArrayList<BaseLinkAndImageBean> banner;
    private ArrayList<BaseLinkAndImageBean> merchant;
    private ArrayList<YinLianCountryBean> coupon;

    public ArrayList<BaseLinkAndImageBean> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<BaseLinkAndImageBean> banner) {
        this.banner = banner;
    }

    public ArrayList<BaseLinkAndImageBean> getMerchant() {
        return merchant;
    }

    public void setMerchant(ArrayList<BaseLinkAndImageBean> merchant) {
        this.merchant = merchant;
    }

    public ArrayList<YinLianCountryBean> getCoupon() {
        return coupon;
    }

    public void setCoupon(ArrayList<YinLianCountryBean> coupon) {
        this.coupon = coupon;
    }
}
