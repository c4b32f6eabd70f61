/*
 * Read-only product entry with id, name, price, visa_type and custCount; custCount and price are
 * text, so counting or sorting by them needs parsing.
 */
package com.taldator.net.response;

public class ProductModel {

    private String custCount;
    private String id;
    private String name;
    private String price;
    private String visa_type;

    public String getCustCount() {
        return custCount;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getVisa_type() {
        return visa_type;
    }
}
