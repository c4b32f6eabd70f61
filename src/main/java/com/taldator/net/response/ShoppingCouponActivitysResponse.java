/*
 * Pairs a count of coupon activities with the list of activities itself.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ShoppingCouponActivitysResponse implements Serializable{
    /**
     * The count arrives as text and is set separately from result, so nothing keeps it equal to
     * the size of result.
     */
    private String activityNums;//活动数量
    private ArrayList<ShoppingCouponActivitys> result;

    public String getActivityNums() {
        return activityNums;
    }

    public void setActivityNums(String activityNums) {
        this.activityNums = activityNums;
    }

    public ArrayList<ShoppingCouponActivitys> getResult() {
        return result;
    }

    public void setResult(ArrayList<ShoppingCouponActivitys> result) {
        this.result = result;
    }
}
