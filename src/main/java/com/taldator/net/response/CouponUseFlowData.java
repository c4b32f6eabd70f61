/*
 * Holds a coupon's usage flow as two strings, a text of the steps and an image link, with plain
 * getters and setters that check nothing, so either may be null.
 */
package com.taldator.net.response;

/**
 * 优惠券使用流程Data
 *
 */

public class CouponUseFlowData {
    private String useFlowDetails;//使用流程
    private String useFlowImage;//图片链接

    public String getUseFlowDetails() {
        return useFlowDetails;
    }

    public void setUseFlowDetails(String useFlowDetails) {
        this.useFlowDetails = useFlowDetails;
    }

    public String getUseFlowImage() {
        return useFlowImage;
    }

    public void setUseFlowImage(String useFlowImage) {
        this.useFlowImage = useFlowImage;
    }
}
