package com.taldator.net.request.wifi;

import java.io.Serializable;

/**
 * Product list filter by country code and partition ID. Both start null and nothing here requires
 * either. Setters return this for chaining.
 */
public class WifiGetProductListRequestData implements Serializable {
    private String CountryCode;
    private String PartitionID;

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

}
