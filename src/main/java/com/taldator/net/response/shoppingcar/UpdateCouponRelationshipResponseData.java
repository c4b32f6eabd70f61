/*
 * Carries one isok String as a data payload; it is null until set.
 */
package com.taldator.net.response.shoppingcar;

public class UpdateCouponRelationshipResponseData {

    private String isok;

    public String getIsok() {
        return isok;
    }

    public void setIsok(String isok) {
        this.isok = isok;
    }
}
