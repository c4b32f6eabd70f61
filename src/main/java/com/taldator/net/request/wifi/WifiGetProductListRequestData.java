package com.taldator.net.request.wifi;

import java.io.Serializable;

/**
 * Product list filter by country code and partition ID, and the page asked for (index, length).
 * All start null and nothing here requires any. Setters return this for chaining.
 */
public class WifiGetProductListRequestData implements Serializable {
    private String CountryCode;
    private String PartitionID;
    private String Index;
    private String Length;

    public String getPartitionID() {
        return PartitionID;
    }

    public WifiGetProductListRequestData setPartitionID(String partitionID) {
        PartitionID = partitionID;
        return this;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public WifiGetProductListRequestData setCountryCode(String countryCode) {
        CountryCode = countryCode;
        return this;
    }

    public String getIndex() {
        return Index;
    }

    public WifiGetProductListRequestData setIndex(String index) {
        Index = index;
        return this;
    }

    public String getLength() {
        return Length;
    }

    public WifiGetProductListRequestData setLength(String length) {
        Length = length;
        return this;
    }

}
