/*
 * Names a product by productId and type. Both are free strings, and no allowed set of types is
 * enforced here.
 */
package com.taldator.net.request;

public class GetProductDetailRequestData {
    private String productId;
    private String type;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
