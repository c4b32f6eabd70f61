/*
 * Selects a group detail by product, country, province and platform, each held as an unchecked
 * string.
 */
package com.taldator.net.request;

public class VisaGroupDetailData {
    private String product_id;

    private String country_code;

    private String province_id;

    /**
     * This field is spelled platform, unlike platForm in VisaAllContinentsRequestData, so the two
     * classes expose differently named bean properties.
     */
    private String platform;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
