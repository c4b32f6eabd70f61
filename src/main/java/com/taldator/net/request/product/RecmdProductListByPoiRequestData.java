/*
 * Holds a POI id, a start page and productCount for requesting a paged product list for that POI.
 * All three are strings and no range is checked. RecmdProductListByPoiRequestVo carries it.
 */
package com.taldator.net.request.product;

import java.io.Serializable;

public class RecmdProductListByPoiRequestData implements Serializable {
    private String poiId;// POI的ID
    private String startIndex;// 起始页码
    private String productCount;

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(String startIndex) {
        this.startIndex = startIndex;
    }

    public String getProductCount() {
        return productCount;
    }

    public void setProductCount(String productCount) {
        this.productCount = productCount;
    }
}
