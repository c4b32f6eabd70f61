/*
 * Recommendation block for one country, with its countryCode, a countryLogo and a list of
 * ThemeActiveRecommendationList products. The list is returned as stored and may be null.
 */
package com.taldator.net.response;

import java.util.List;

public class IntelligentRecommendResponseData {

    private String countryCode;
    private String countryLogo;
    private List<ThemeActiveRecommendationList> productList;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryLogo() {
        return countryLogo;
    }

    public List<ThemeActiveRecommendationList> getProductList() {
        return productList;
    }
}
