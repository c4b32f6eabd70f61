/*
 * Serializable, read-only coupon activity: image, name, rule text and a start time; the start time
 * is a String, so comparing it with other times needs parsing.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ShoppingCouponActivitys implements Serializable {

    private String activityImg;
    private String activityName;
    private String activityRule;
    private String activityStarTime;

    public String getActivityImg() {
        return activityImg;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityRule() {
        return activityRule;
    }

    public String getActivityStarTime() {
        return activityStarTime;
    }
}
