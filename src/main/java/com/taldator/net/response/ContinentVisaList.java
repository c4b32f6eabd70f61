/*
 * Groups a list of NewVisaData products under a name and is Serializable; every member is
 * read-only. supporCountryNumber is held as a string rather than a number, so it must be parsed
 * before any arithmetic.
 */
package com.taldator.net.response;

import java.io.Serializable;
import java.util.ArrayList;

public class ContinentVisaList implements Serializable {

    private String name;
    private ArrayList<NewVisaData> productList;
    private String supporCountryNumber;

    public String getName() {
        return name;
    }

    public ArrayList<NewVisaData> getProductList() {
        return productList;
    }

    public String getSupporCountryNumber() {
        return supporCountryNumber;
    }
}
