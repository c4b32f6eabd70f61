/*
 * Pairs a productType with a productCnt count, both held as strings.
 */
package com.taldator.net.response.search;

public class ProductList {

    private String productCnt;
    private String productType;

    public String getProductCnt() {
        return productCnt;
    }

    public String getProductType() {
        return productType;
    }
}
