/*
 * Holds a packagetypeid with a count and a price, all as strings, so a caller parses count and
 * price before any arithmetic such as count times price.
 */
package com.taldator.net.request.shoppingcar;

public class ShoppingCarVisaTypeData {
    private String packagetypeid;
    private String count;
    private String price;

    public String getPackagetypeid() {
        return packagetypeid;
    }

    public void setPackagetypeid(String packagetypeid) {
        this.packagetypeid = packagetypeid;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
