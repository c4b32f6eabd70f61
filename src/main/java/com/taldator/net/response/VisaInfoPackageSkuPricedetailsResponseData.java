/*
 * One price line made of a title and a price, both strings, so summing lines requires parsing each
 * price.
 */
package com.taldator.net.response;

import java.io.Serializable;

public class VisaInfoPackageSkuPricedetailsResponseData implements Serializable {

    private String price;
    private String title;

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
