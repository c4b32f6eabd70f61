/*
 * Wraps a list of PayMentCouponData under content; the getter hands back that list itself, or null
 * when absent.
 */
package com.taldator.net.response.order;

import java.util.ArrayList;

public class PaymentSuccessCouponResponseData {

    private ArrayList<PayMentCouponData> content;

    public ArrayList<PayMentCouponData> getContent() {
        return content;
    }
}
