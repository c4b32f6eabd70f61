/*
 * Carries one product_id string, null until set; the setter stores any value unchecked.
 */
package com.taldator.net.request;

public class GetDefaultInsuranceByProdIDRequestData {
    private String product_id;

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }
}
