/*
 * Wraps one InsuranceOrderData under the name insurance as the payload of the insurance order
 * result.
 */
package com.taldator.net.response;

/**
 * 旅游保险下单接口 data
 *
 */

public class CreateInsuranceOrderResponseData {
    private InsuranceOrderData insurance;

    public InsuranceOrderData getInsurance() {
        return insurance;
    }

    public void setInsurance(InsuranceOrderData insurance) {
        this.insurance = insurance;
    }
}
