/*
 * Holds the list of products matched to points of interest, each ItemData pairing a poiId with a
 * productId and productType as strings. Every setter returns its own object, so both levels can be
 * filled in chained calls.
 */
package com.taldator.net.request;

import java.io.Serializable;
import java.util.List;

public class JourneyDetailGetProductByPoiResponseData implements Serializable {
    private List<ItemData> productList;

    public List<ItemData> getProductList() {
        return productList;
    }

    public JourneyDetailGetProductByPoiResponseData setProductList(List<ItemData> productList) {
        this.productList = productList;
        return this;
    }


    /**
     * ItemData is a non-static inner class, so each instance is tied to an enclosing
     * JourneyDetailGetProductByPoiResponseData; code outside the class must create one as
     * outer.new ItemData().
     */
    public class ItemData implements Serializable {
        private String poiId;
        private String productId;
        private String productType;

        public String getPoiId() {
            return poiId;
        }

        public ItemData setPoiId(String poiId) {
            this.poiId = poiId;
            return this;
        }

        public String getProductId() {
            return productId;
        }

        public ItemData setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public String getProductType() {
            return productType;
        }

        public ItemData setProductType(String productType) {
            this.productType = productType;
            return this;
        }
    }

}
