/*
 * Describes one product in a theme list: logo, lowPrice, partitionID, productId,
 * productMainClassic, productType and title.
 * ThemeActiveRecommendationInfoResponseData.getProductList returns a list of these. Every value is
 * a string, so lowPrice must be parsed before any numeric comparison, and a missing value reads
 * null.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class ThemeActiveRecommendationList implements Serializable {

    private String logo;
    private String lowPrice;
    private String partitionID;
    private String productId;
    private String productMainClassic;
    private String productType;
    private String title;

    public String getLogo() {
        return logo;
    }

    public String getLowPrice() {
        return lowPrice;
    }

    public String getPartitionID() {
        return partitionID;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductMainClassic() {
        return productMainClassic;
    }

    public String getProductType() {
        return productType;
    }

    public String getTitle() {
        return title;
    }
}
