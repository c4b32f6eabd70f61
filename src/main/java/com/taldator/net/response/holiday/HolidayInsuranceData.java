/*
 * Holds one insurance product's identifiers, name and price as strings.
 */
package com.taldator.net.response.holiday;

public class HolidayInsuranceData {

    /**
     * price and productClassId are public because the order screens read them directly;
     * price also has a getter.
     */
    public String price;
    /**
     * Has no getter, so reading it means accessing the field directly.
     */
    public String productClassId;
    private String productID;
    private String productName;
    private String productTypeId;

    /**
     * Returns the same public field, so a direct write to price shows up here too.
     */
    public String getPrice() {
        return price;
    }

    public String getProductID() {
        return productID;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductTypeId() {
        return productTypeId;
    }
}
