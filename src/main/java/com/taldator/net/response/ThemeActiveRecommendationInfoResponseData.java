/*
 * Groups a themed product list with its themeid, title, activeUrl, jumpUrl and a productCount. The
 * count is a separate string, so nothing here keeps it equal to productList's size. getProductList
 * returns the stored list itself, so changes made through it show up in this object.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.List;

public class ThemeActiveRecommendationInfoResponseData implements Serializable {

    private String activeUrl;
    private String jumpUrl;
    private String productCount;
    private List<ThemeActiveRecommendationList> productList;
    private String themeid;
    private String title;

    public String getActiveUrl() {
        return activeUrl;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getProductCount() {
        return productCount;
    }

    public List<ThemeActiveRecommendationList> getProductList() {
        return productList;
    }

    public String getThemeid() {
        return themeid;
    }

    public String getTitle() {
        return title;
    }
}
