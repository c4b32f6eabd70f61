/*
 * Product detail that holds a list of banner entries, the product name and number, and the product
 * price as a string. The banner list is returned as stored and may be null, so check it before
 * iterating.
 */
package com.taldator.net.response;

import java.util.List;

public class GetProductDetailResponseData {

    private List<DujiaProductDetailBannerData> banners;
    private String productName;
    private String productNum;
    private String productprice;

    public List<DujiaProductDetailBannerData> getBanners() {
        return banners;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getProductprice() {
        return productprice;
    }
}
