/*
 * Describes one splash entry: a splash image URL and a click URL, with the product, country and
 * destination identifiers attached to it. All nine values are read-only strings. None has a
 * setter, so each stays null unless populated from outside, and callers must handle a missing
 * image URL or click URL.
 */
package com.taldator.net.response;

public class GetSplashResponseData {

    private String countryCode;
    private String countryName;
    private String detination_code;
    private String detination_type;
    private String name;
    private String productId;
    private String productType;
    private String splashImgUrl;
    private String splashOnClickUrl;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDetination_code() {
        return detination_code;
    }

    public String getDetination_type() {
        return detination_type;
    }

    public String getName() {
        return name;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductType() {
        return productType;
    }

    public String getSplashImgUrl() {
        return splashImgUrl;
    }

    public String getSplashOnClickUrl() {
        return splashOnClickUrl;
    }
}
