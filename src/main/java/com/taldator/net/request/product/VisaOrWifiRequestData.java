/*
 * Pairs a countryCode with a productType; both are free strings, so nothing here limits
 * productType to particular values.
 */
package com.taldator.net.request.product;

public class VisaOrWifiRequestData {
    private String countryCode;
    private String productType;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }
}
