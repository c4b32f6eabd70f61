/*
 * Holds the coupon list in the field result. The getter returns the stored ArrayList itself, or
 * null when it is unset.
 */
package com.taldator.net.response;

import java.util.ArrayList;

/**
 * 首页优惠券返回vo 数据
 */
public class ShoppingCouponResponseData {
    private ArrayList<ShoppingCouponResponse> result;

    public ArrayList<ShoppingCouponResponse> getResult() {
        return result;
    }

    public void setResult(ArrayList<ShoppingCouponResponse> result) {
        this.result = result;
    }
}
