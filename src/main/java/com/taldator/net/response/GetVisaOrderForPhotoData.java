/*
 * Read-only link between a visa order and a product, made of order_id, product_id, product_name
 * and country_code, all strings. The class is Serializable, so it can be passed whole through Java
 * serialization.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class GetVisaOrderForPhotoData implements Serializable {

    private String country_code;
    private String order_id;
    private String product_id;
    private String product_name;

    public String getCountry_code() {
        return country_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }
}
