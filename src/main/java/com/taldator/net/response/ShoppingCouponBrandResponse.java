/*
 * Holds a single read-only brandImg string, null when absent.
 */
package com.taldator.net.response;

public class ShoppingCouponBrandResponse {

    private String brandImg;

    public String getBrandImg() {
        return brandImg;
    }
}
