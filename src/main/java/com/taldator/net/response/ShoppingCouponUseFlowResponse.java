/*
 * Holds the steps for using a coupon as text, plus an image string that goes with them.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ShoppingCouponUseFlowResponse implements Serializable{
    /**
     * The details and the image are set independently, so either one may be present without the
     * other.
     */
    private String useFlowDetails;
    private String useFlowImage;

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
