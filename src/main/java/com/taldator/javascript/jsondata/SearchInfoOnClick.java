/*
 * Serializable holder for a search result click: a product id, type and name plus a country id,
 * all kept as strings.
 */
package com.taldator.javascript.jsondata;

import java.io.Serializable;

public class SearchInfoOnClick implements Serializable {

    private String proId;
    private String proType;
    private String proName;
    private String countryId;

    public String getCountryId() {
        return countryId;
    }

    /**
     * Each setter returns this, so a value can be built in one chain, for example new
     * SearchInfoOnClick().setProId(a).setProType(b).setProName(c).
     */
    public SearchInfoOnClick setCountryId(String countryId) {
        this.countryId = countryId;
        return this;
    }

    public String getProId() {
        return proId;
    }

    public SearchInfoOnClick setProId(String proId) {
        this.proId = proId;
        return this;
    }

    public String getProType() {
        return proType;
    }

    public SearchInfoOnClick setProType(String proType) {
        this.proType = proType;
        return this;
    }

    public String getProName() {
        return proName;
    }

    public SearchInfoOnClick setProName(String proName) {
        this.proName = proName;
        return this;
    }

    @Override
    public String toString() {
        // The text lists proId, proType and proName only; countryId does not appear in it.
        return "SearchInfoOnClick{" +
                "proId='" + proId + '\'' +
                ", proType='" + proType + '\'' +
                ", proName='" + proName + '\'' +
                '}';
    }
}
