/*
 * Read-only product recommendation with id, title, logo, country code, visa type and two prices,
 * price and marketPrice. Both are Strings, so any difference between them, such as marketPrice 300
 * against price 250 giving 50, needs both parsed first.
 */
package com.taldator.net.response;

public class PremiumDiscountRecommendationData {

    private String countryCode;
    private String logo;
    private String marketPrice;
    private String price;
    private String productId;
    private String title;
    private String visa_type;

    public String getCountryCode() {
        return countryCode;
    }

    public String getLogo() {
        return logo;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public String getTitle() {
        return title;
    }

    public String getVisa_type() {
        return visa_type;
    }
}
